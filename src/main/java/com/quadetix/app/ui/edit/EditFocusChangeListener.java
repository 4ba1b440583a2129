/*
 * Tracks which EditItemAdapter text field last changed focus, and copies the field's text into the
 * matching EditItem when focus leaves it.
 */
package com.quadetix.app.ui.edit;

import android.view.View;
import android.widget.EditText;

class EditFocusChangeListener implements View.OnFocusChangeListener {
	
	final EditItemAdapter adapter;
	final EditText text;
	final int position;

	EditFocusChangeListener(EditItemAdapter adapter, EditText text, int position) {
		this.adapter = adapter;
		this.text = text;
		this.position = position;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// This runs on both gaining and losing focus, so the adapter's focused field stays set
		// even after focus has left it.
		adapter.setFocusedEdit(text);
		// store the edited text back into the item when the field loses focus
		if (!hasFocus) {
			// The size check skips positions that no longer exist after a removal.
			if (adapter.items.size() > position) {
				try {
					EditItem item = adapter.items.get(position);
					item.setContent(text.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
