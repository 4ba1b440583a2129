/*
 * A group's id and name, filled in by Gson from the "id" and "name" keys.
 */
package com.quadetix.app.ui.edit;

import com.google.gson.annotations.SerializedName;

public class GroupItem {
	
	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;
	
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	
}
