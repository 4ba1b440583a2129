/*
 * Feeds a grid of emoji images for the comment screen from a list of EmojiItem, reusing cell views
 * through a holder kept in each view's tag. Each bound cell gets the item's image and a listener
 * that inserts that emoji into the activity's text field.
 */
package com.quadetix.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quadetix.app.R;
import com.quadetix.app.ui.view.EmojiItem;

import java.util.List;

class EmoticonAdapter extends BaseAdapter {
    final CommentActivity activity;
    Context context;
    List<EmojiItem> emoticons;
    int layoutId;

    public EmoticonAdapter(CommentActivity activity, Context context, List emoticons, int layoutId) {
        this.activity = activity;
        this.context = context;
        this.emoticons = emoticons;
        this.layoutId = layoutId;
    }

    public int getCount() {
        return emoticons.size();
    }

    public Object getItem(int position) {
        return emoticons.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        EmoticonViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new EmoticonViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.gridImage);
            convertView.setTag(holder);
        } else {
            holder = (EmoticonViewHolder) convertView.getTag();
        }

        holder.imageView.setImageResource(emoticons.get(position).getResId());
        // A new listener is set on every bind, so a recycled cell inserts the emoji for its
        // current position, not the one it first showed.
        holder.imageView.setOnClickListener(new EmoticonClickListener(this, position));
        return convertView;
    }
}
