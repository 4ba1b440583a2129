package com.quadetix.app.ui.common;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {

	final PhotoSelectDialog dialog;

	TakePhotoClickListener(PhotoSelectDialog dialog) {
        this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Sends 0 (take photo); the dialog closes even when there is no listener.
		if (dialog.listener != null) dialog.listener.onSelect(0);
		dialog.dialog.dismiss();
	}
}
