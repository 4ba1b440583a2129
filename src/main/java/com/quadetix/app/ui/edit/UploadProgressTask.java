/*
 * A timer task that, on each tick, posts a text update to the upload activity's UI thread and then
 * counts the tick.
 */
package com.quadetix.app.ui.edit;

import java.util.TimerTask;

class UploadProgressTask extends TimerTask {

	final UploadVideoActivity activity;
	
	UploadProgressTask(UploadVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new UploadTextRunnable(this));
		
		activity.tickCount++;
	}

}
