/*
 * On any touch, hides the activity's face panel and resets its selectedIndex to -1.
 */
package com.quadetix.app.ui.edit;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener implements View.OnTouchListener {
	
	final NewEditActivity activity;
	HideOnTouchListener(NewEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.facePanel.setVisibility(View.GONE);
		activity.selectedIndex = -1;
		// Returning false leaves the event unconsumed, so the touched view still handles it.
		return false;
	}
}
