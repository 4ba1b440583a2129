/*
 * Holds the name TextView of one recycled GroupAdapter row.
 */
package com.quadetix.app.ui.edit;

import android.widget.TextView;

class GroupViewHolder {
	
	final GroupAdapter adapter;
	
	GroupViewHolder(GroupAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView contentText;
}
