/*
 * One entry of the editor list, read and written by Gson under the keys "type" and "content".
 */
package com.quadetix.app.ui.edit;

import com.google.gson.annotations.SerializedName;

public class EditItem {

	/**
	 * EditItemAdapter treats 0 as text, and 1 or 2 as media whose content is a local file path.
	 */
	@SerializedName("type")
	private int type;
	@SerializedName("content")
	private String content;

	public EditItem() {
	}

	public EditItem(int type, String content) {
		super();
		this.type = type;
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
