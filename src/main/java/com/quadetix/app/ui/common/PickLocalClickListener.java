/*
 * Handles the pick-from-phone row: reports choice 1 to the listener if one is set, then dismisses
 * the inner dialog.
 */
package com.quadetix.app.ui.common;

import android.view.View;

class PickLocalClickListener implements View.OnClickListener {

	final PhotoSelectDialog dialog;
	PickLocalClickListener(PhotoSelectDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSelect(1);
        }
        dialog.dialog.dismiss();
	}
}
