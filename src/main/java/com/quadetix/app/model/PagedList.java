package com.quadetix.app.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded page by page. JSON keys of a page: total, size, items. total is -1 until the first
 * page arrives.
 */
public class PagedList<T extends BaseModel> {
    public List<T> items = new ArrayList<>();
    public int total = -1;
    public int size;

    /** Appends one page; returns whether it added any items. */
    public boolean load(JSONObject page, EntityType type) throws JSONException {
        int before = items.size();
        // Items are appended before total is read, so a page without total throws with its items
        // already added.
        EntityType.parseList(page, type, items);
        total = page.getInt("total");
        // size keeps its previous value when the page omits it.
        size = page.optInt("size", size);
        return items.size() != before;
    }
}
