/*
 * Runs on the UI thread and switches the upload text between two strings by the parity of the
 * activity's tick count.
 */
package com.quadetix.app.ui.edit;

class UploadTextRunnable implements Runnable {
	
	final UploadProgressTask task;

	UploadTextRunnable(UploadProgressTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.activity.tickCount % 2 == 0) {
			task.activity.uploadText.setText("视频提交中.");
		} else {
			task.activity.uploadText.setText("视频提交中..");
		}
	}
}
