/*
 * Removes the row whose position was captured at bind time from an EditItemAdapter when that row's
 * delete button is tapped.
 */
package com.quadetix.app.ui.edit;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	
	final EditItemAdapter adapter;
	final int position;

	DeleteClickListener(EditItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.removeItem(position);
	}
}
