/*
 * Shows a thumbnail for each video path of a VideoListActivity, loading the file URI through
 * ImageLoaderHelper into a recycled VideoViewHolder row.
 */
package com.quadetix.app.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quadetix.app.R;

import java.util.List;

class VideoListAdapter extends BaseAdapter {
	
	final VideoListActivity activity;
	
	private Context context;
	private List<String> videoPaths;
	
	/**
	 * The activity passes its own videoPaths, so this field and activity.videoPaths refer to the
	 * same list.
	 */
	public VideoListAdapter(VideoListActivity activity, Context context, List videoPaths) {
		this.activity = activity;
		this.context = context;
		this.videoPaths = videoPaths;
	}
	
	/**
	 * Throws for an index outside the list, as List.get does.
	 */
	public String getPath(int position) {
		return activity.videoPaths.get(position);
	}

	@Override
	public int getCount() {
		return activity.videoPaths.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getPath(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row ids are positions.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoViewHolder holder;
		if (convertView == null) {
			holder = new VideoViewHolder(this);
			convertView = View.inflate(context, R.layout.item_edit_video, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(holder);
		} else {
			holder = (VideoViewHolder) convertView.getTag();
		}
		
		String path = videoPaths.get(position);
		// Each path is passed to the image loader as a file URI.
		ImageLoaderHelper.display(holder.thumbnail, "file://" + path);
		return convertView;
	}



}
