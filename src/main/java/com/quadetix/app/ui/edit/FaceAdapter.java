/*
 * Lists every smiley icon, taking the count and items from SmileyData.getSmileyIds(). Each row
 * shows its id as a drawable URI through ImageLoaderHelper. Recycled rows reuse the icon view
 * cached in a FaceViewHolder.
 */
package com.quadetix.app.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quadetix.app.R;

public class FaceAdapter extends BaseAdapter {

	private Context context;

	public FaceAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return SmileyData.getSmileyIds().length;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the smiley id at that index; row ids are the positions themselves.
		return SmileyData.getSmileyIds()[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder;
		if (convertView == null) {
			holder = new FaceViewHolder(this);
			convertView = View.inflate(context, R.layout.item_edit_face, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.if_icon);
			convertView.setTag(holder);
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}
		ImageLoaderHelper.display(holder.icon, "drawable://" + SmileyData.getSmileyIds()[position]);
		return convertView;
	}

}
