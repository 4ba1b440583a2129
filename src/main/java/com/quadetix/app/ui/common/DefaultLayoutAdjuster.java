/*
 * Resizes a bound item's view to one of ScreenAdapter's preset sizes; adjustSize returns true only
 * when the view exists and ScreenAdapter returns layout params, which are then set back on the
 * view.
 */
package com.quadetix.app.ui.common;

import android.view.View;
import android.view.ViewGroup;

import com.quadetix.app.ui.bind.ItemBinding;
import com.quadetix.app.ui.bind.LayoutAdjuster;

final class DefaultLayoutAdjuster implements LayoutAdjuster{


	@Override
	public boolean adjustSize(ItemBinding targetView, int preferedWidth) {
		boolean ok = false;
		
		View v = targetView.getView();
		if (v != null) {
			ViewGroup.LayoutParams params = ScreenAdapter.applyLayoutParams(v.getLayoutParams(), preferedWidth);
			if (params != null) {
				v.setLayoutParams(params);
				ok = true;
			}
		}
		return ok;
	}
	
}
