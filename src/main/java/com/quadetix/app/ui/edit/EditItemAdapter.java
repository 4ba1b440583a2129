/*
 * Backs a ListView of editable rows: text rows get an EditText, and media rows (types 1 and 2) get
 * an image of a local file, each with a delete button. The items list is shared with the listeners
 * this adapter binds. EditFocusChangeListener writes typed text into items[position] on focus
 * loss, and DeleteClickListener calls removeItem. The adapter also records the most recently
 * focused field and the last row's field, so callers can reach them.
 */
package com.quadetix.app.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.quadetix.app.R;

import java.util.ArrayList;
import java.util.List;

public class EditItemAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-private so the focus listener can write edited text into it; it may be null until
	 * addItem creates it.
	 */
	List<EditItem> items;

	/**
	 * The field whose focus changed most recently; removeItem clears its focus before deleting.
	 */
	private EditText focusedEdit;
	private EditText lastEdit;
	
	private View.OnTouchListener touchListener;
	
	public EditItemAdapter(Context context, List<EditItem> items) {
		this.context = context;
		this.items = items;
	}
	
	public EditText getFocusedEdit() {
		return focusedEdit;
	}
	
	/** The text field of the last item, once it has been shown. */
	public EditText getLastEdit() {
		return lastEdit;
	}

	public EditItem getItemAt(int position) {
		return items.get(position);
	}
	
	
	public void setTouchListener(View.OnTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public void setFocusedEdit(EditText focusedEdit) {
		this.focusedEdit = focusedEdit;
	}

	public void addItem(EditItem item) {
		if (items == null) {
			items = new ArrayList<EditItem>();
		}
		items.add(item);
		notifyDataSetChanged();
	}

	public List<EditItem> getItems() {
		return items;
	}
	
	/**
	 * Example: with items [text, image, text] and row 2 focused, clearing focus stores row 2's
	 * text at index 2, and the removal then shifts that item to index 1.
	 */
	public void removeItem(int position) {
		// the row being typed in stores its text while the positions still hold
		if (focusedEdit != null) {
			focusedEdit.clearFocus();
		}
		items.remove(position);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getItemAt(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row ids are plain positions, so they shift when an item is removed.
		return arg0;
	}

	@Override
	public int getItemViewType(int position) {
		EditItem item = items.get(position);
		return item.getType();
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires every value from getItemViewType, here 0 to 2, to be below this count.
		return 3;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		EditViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new EditViewHolder(this);
			// type 0 is text, types 1 and 2 are media shown as an image
			switch (getItemViewType(position)) {
				case 0:
					convertView = View.inflate(context, R.layout.include_edit_text, null);
					break;
				case 1:
				case 2:
					convertView = View.inflate(context, R.layout.include_edit_video, null);
					break;
				default:
					break;
			}
			
			viewHolder.contentEdit = (EditText) convertView.findViewById(R.id.iet_content);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iev_img);
			viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EditViewHolder) convertView.getTag();
		}
		final EditItem item = items.get(position);
		// A new listener is made on each bind, because a recycled row may now show a different
		// position.
		viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
		switch (getItemViewType(position)) {
			case 0:
				// a row is filled again whenever the list lays out anew (new items, a new size):
				// the text typed in it goes back into the item it showed first
				if (viewHolder.item != null) {
					viewHolder.item.setContent(viewHolder.contentEdit.getText().toString());
				}
				viewHolder.item = item;
				viewHolder.contentEdit.setText(SmileyManager.getInstance().replaceSmileys(item.getContent()));
				EditText editText = viewHolder.contentEdit;
				if (position == items.size() - 1) {
					lastEdit = editText;
				}
				viewHolder.contentEdit.setTag(position);
				// Rebound on each bind so the stored position matches the row now shown.
				viewHolder.contentEdit.setOnFocusChangeListener(new EditFocusChangeListener(this, editText, position));
				viewHolder.contentEdit.setOnTouchListener(touchListener);
				break;
			case 1:
			case 2:
				// Content holds a local path, which is turned into a file URI for the image
				// loader.
				ImageLoaderHelper.display(viewHolder.imageView, "file://" + item.getContent());
				break;
		}

		return convertView;
	}
}
