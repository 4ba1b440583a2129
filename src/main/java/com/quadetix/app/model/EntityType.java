package com.quadetix.app.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The kinds of item, each knowing the model class it parses into.
 */
public enum EntityType {
    episode, message, album, focus, mechanism, post, playlist, question;

    /** The kind with this name, or null for a name that is none (such as ""). */
    public static EntityType forName(String name) {
        // A linear scan over the kinds. A null name matches nothing and returns null rather than
        // throwing.
        for (EntityType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public String getName() {
        return name();
    }

    /** Whether an item of this kind opens as a page of its own rather than over the current one. */
    public boolean isPage() {
        return this == episode || this == album || this == mechanism || this == playlist;
    }

    public boolean isCacheable() {
        return isPage();
    }

    /** A new, empty model of this kind. */
    BaseModel create() {
        // message and mechanism have no class of their own, so they get a plain BaseModel carrying
        // this kind.
        switch (this) {
            case episode:
                return new Episode();
            case album:
                return new Card();
            case playlist:
                return new DetailPage();
            case post:
                return new TextItem();
            case question:
                return new Item();
            case focus:
                return new Recommend();
            default:
                return new BaseModel(this);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseModel> T parse(JSONObject json) {
        BaseModel model = create();
        // type always ends equal to this kind, whatever create returned.
        model.type = this;
        model.read(json);
        // The cast is unchecked. A caller expecting a class other than the one create makes gets a
        // ClassCastException at its own assignment.
        return (T) model;
    }

    /** Appends the items of data (an array, or an object holding "items") to list. */
    @SuppressWarnings("unchecked")
    public static void parseList(Object data, EntityType type, List list) throws JSONException {
        // An object without "items" throws JSONException, and null data throws
        // NullPointerException at length().
        JSONArray array = data instanceof JSONObject ? ((JSONObject) data).getJSONArray("items") : (JSONArray) data;
        for (int i = 0; i < array.length(); i++) {
            // A non-object element throws; the items before it stay in list.
            list.add(type.parse(array.getJSONObject(i)));
        }
    }

    /** Puts each value of data (an object) into map under its key. */
    public static void parseMap(Object data, EntityType type, Map<String, Item> map) throws JSONException {
        JSONObject json = (JSONObject) data;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Every value is cast to Item, so type must create Items (question). A key already in
            // map is overwritten.
            map.put(key, (Item) type.parse(json.getJSONObject(key)));
        }
    }
}
