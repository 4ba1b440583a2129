/*
 * Scales sizes from a 375-unit-wide design draft to the device's pixel width. init must run first,
 * because it stores the display metrics and the scale ratio that scaleValue, getSpacing and
 * applyLayoutParams use. The adjuster field exposes a DefaultLayoutAdjuster built on
 * applyLayoutParams.
 */
package com.quadetix.app.ui.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.quadetix.app.ui.bind.LayoutAdjuster;

public class ScreenAdapter {
	/** 设计稿的宽度 */
	public static int designWidth = 375;
	public static int [] baseWidths = {375, 186};
	public static int [] baseHeights = {211, 135};

	protected static DisplayMetrics displayMetrics;// 调用init后才有值
	protected static boolean initialized = false;
	protected static double scale;
	
	public static LayoutAdjuster adjuster = new DefaultLayoutAdjuster();

	public static int getScreenWidth() {
		return displayMetrics.widthPixels;
	}
	
	/**
	 * @desc 根据设计稿和屏幕像素比例对原图尺寸进行等比例变换.
	 * @param value 待比例变换的值
	 * @return
	 */
	public static int scaleValue(int value){
		// Truncates toward zero. On a 1080 px screen scale is 2.88, so 186 becomes 535.
		return (int) (value * scale);
	}
	
	/**
	 * @desc 根据设计稿和屏幕像素比例对原图尺寸进行等比例变换, 再计算平均间距
	 * @param screenWidth 目标宽度
	 * @param nodeNum 所需元素个数
	 * @return pixel
	 */
	public static int getSpacing(int screenWidth, int nodeNum) {
		if (nodeNum < 2) return 0;
		
		// Example at 1080 px with two items: 1080 - 535*2 leaves 10 px, and one gap gives a
		// spacing of 10.
		double totalWidth = screenWidth - scaleValue(baseWidths[nodeNum - 1])*nodeNum;
		return (int) (totalWidth / (nodeNum - 1));
	}
	
	/**
	 * 对原有尺寸(只对layout_width/layout_height有效)进行比例变换
	 * 
	 * @param params
	 * @param preferedWidth
	 * @return
	 */
	public static ViewGroup.LayoutParams applyLayoutParams(ViewGroup.LayoutParams params, int preferedWidth) {
		if (params == null || preferedWidth > baseWidths.length) return null;
		
		// preferedWidth is a 1-based slot into baseWidths and baseHeights; slot 2 at 1080 px gives
		// 535 by 388.
		params.width = scaleValue(baseWidths[preferedWidth - 1]);
		params.height = scaleValue(baseHeights[preferedWidth - 1]);
		return params;
	}

	/**
	 * 系统尺寸初始化
	 * @param context
	 */
   	public static void init(Context context) {
		displayMetrics = context.getResources().getDisplayMetrics();
		
		scale = displayMetrics.widthPixels / (double) designWidth;
		initialized = true;
	}
   	
}
