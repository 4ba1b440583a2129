/*
 * Caches one EditItemAdapter row's views, plus the text item last bound to it, and is stored as
 * the row's tag.
 */
package com.quadetix.app.ui.edit;

import android.widget.EditText;
import android.widget.ImageView;

class EditViewHolder {
	
	final EditItemAdapter adapter;
	
	EditViewHolder(EditItemAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView imageView;
	EditText contentEdit;
	EditItem item;
	ImageView deleteButton;
}
