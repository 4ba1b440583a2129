/*
 * Holds the icon view of one recycled FaceAdapter row.
 */
package com.quadetix.app.ui.edit;

import android.widget.ImageView;

class FaceViewHolder {
	
	final FaceAdapter adapter;
	
	FaceViewHolder(FaceAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView icon;

}
