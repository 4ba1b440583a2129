/*
 * Holds the thumbnail view of one recycled VideoListAdapter row.
 */
package com.quadetix.app.ui.edit;

import android.widget.ImageView;

class VideoViewHolder {
	
	final VideoListAdapter adapter;
	
	VideoViewHolder(VideoListAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView thumbnail;
}
