package com.quadetix.app.ui.common;

/**
 * PhotoSelectDialog only ever sends 0 or 1 here.
 */
public interface OnSelectListener {
	/**
	 * @param 	type	0:拍照，1：从手机中选取
	 */
	public void onSelect(int type);
}
