/*
 * Shows a two-choice photo source sheet and passes the user's pick to an OnSelectListener. The
 * class extends Dialog but shows a separate inner Dialog built in initViews. The two click
 * listener classes read the listener and the inner dialog through package-private fields, report 0
 * or 1, and then dismiss.
 */
package com.quadetix.app.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quadetix.app.R;

public class PhotoSelectDialog extends Dialog {
	Dialog dialog;
	OnSelectListener listener;
	private Activity activity;

	public PhotoSelectDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_select_photo, null);
		dialog = new Dialog(activity, R.style.alertdialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		TextView takePhoto = (TextView) view.findViewById(R.id.tv_select_photo);
		TextView pickLocal= (TextView) view.findViewById(R.id.tv_select_local_pic);
		takePhoto.setOnClickListener(new TakePhotoClickListener(this));
		pickLocal.setOnClickListener(new PickLocalClickListener(this));
	}
	public void showWithListener(OnSelectListener listener) {
		// A call made while the sheet is already showing is ignored, so the earlier listener stays
		// in place.
		if (dialog != null && !dialog.isShowing()) {
            this.listener = listener;
			dialog.show();
		}
	}

}
