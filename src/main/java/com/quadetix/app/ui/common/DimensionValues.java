/*
 * Holds fixed two-element integer pairs for named image and avatar slots, shared as public
 * constants.
 */
package com.quadetix.app.ui.common;

public class DimensionValues {
	public static final int [] avatarSmall 	= {64, 48};
	public static final int [] bannerLarge 	= {375, 150};
	public static final int [] posterSize 	= {209, 286};
	public static final int [] thumbSmall	= {165, 92};
	public static final int [] thumbMedium	= {165, 107};
	public static final int [] thumbCompact	= {165, 85};
}
