package com.quadetix.app.ui.common;

import android.app.Activity;

/**
 * {@code Activity}辅助类
 */
public class ActivityHelper {
	/**
	 * @param 	activity 	{@code Activity}
	 */
	public static void init(Activity activity) {
	}

}
