/*
 * Shows a list of GroupItem names, one TextView per row. Row views are recycled through a
 * GroupViewHolder stored as the view's tag. The list can be swapped later with setGroups, which
 * refreshes the view, and a null list counts as empty.
 */
package com.quadetix.app.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadetix.app.R;

import java.util.List;

public class GroupAdapter extends BaseAdapter {

	private Context context;
	private List<GroupItem> groups;
	
	public GroupAdapter(Context context, List<GroupItem> groups) {
		this.context = context;
		this.groups = groups;
	}

	/**
	 * Throws for an index outside the current list, as List.get does.
	 */
	public GroupItem getGroup(int position) {
		return groups.get(position);
	}

	public void setGroups(List<GroupItem> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getGroup(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row ids are positions, not the groups' own ids.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder(this);
			convertView = View.inflate(context, R.layout.item_edit_group, null);
			holder.contentText = (TextView) convertView.findViewById(R.id.ieg_content);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		GroupItem item = groups.get(position);
		holder.contentText.setText(item.getName());
		return convertView;
	}


}
