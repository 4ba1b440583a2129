package com.quadetix.app.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher's detail page. JSON keys: followed, follow_count, heads (followers' heads), dcd (the
 * first page of courses). title is the open tab, not read from JSON.
 */
public class DetailPage extends BaseModel {
    public String title;
    public boolean followed;
    public int followCount;
    public List<BaseModel> listItems;
    public PagedList<Episode> dataList;

    public DetailPage() {
        super(EntityType.playlist);
    }

    @Override
    protected void read(JSONObject json) {
        super.read(json);
        followed = json.optBoolean("followed");
        followCount = json.optInt("follow_count");
        try {
            JSONArray heads = json.optJSONArray("heads");
            // listItems stays null, not empty, when heads is absent.
            if (heads != null) {
                listItems = new ArrayList<>();
                EntityType.parseList(heads, EntityType.focus, listItems);
            }
            JSONObject courses = json.optJSONObject("dcd");
            if (courses != null) {
                dataList = new PagedList<>();
                // This is the first page of courses; later pages append through dataList.load.
                dataList.load(courses, EntityType.episode);
            }
        } catch (JSONException e) {
            // read cannot declare JSONException, so it is rethrown unchecked. A dcd page without
            // total, or a non-object element, ends here.
            throw new IllegalArgumentException(e);
        }
    }
}
