/*
 * Describes one UI action: a fixed type and query, an argument, and optional title, entity, style
 * and config. It converts to and from JSON. Setters return the same object so calls chain, as
 * fromJson does. toJson never writes the config item, so config does not survive a JSON round
 * trip.
 */
package com.quadetix.app.ui;

import com.quadetix.app.model.BaseModel;
import com.quadetix.app.model.EntityType;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionRequest {
    public final int type;
    /**
     * -1 means the constructor used took no query.
     */
    public final int query;
    public String argument;

    public int titleId = -1;
    public String titleStr;
    public String entityId;
    public ConfigItem config;
    public int style = -1;

    public EntityType entityKind;

    public ActionRequest(int type) {
        this.type = type;
        this.query = -1;
    }

    public ActionRequest(int type, int query) {
        this.type = type;
        this.query = query;
    }

    public ActionRequest(int type, int query, String extra) {
        this(type, query);
        this.argument = extra;
    }

    public ActionRequest(int type, String extra) {
        this(type, -1);
        this.argument = extra;
    }

    public static ActionRequest fromJson(JSONObject json) throws JSONException {
        // A missing query reads as 0 from optInt, not the -1 that the query-less constructors use.
        // A missing argument or entityId reads as an empty string.
        ActionRequest action = new ActionRequest(
            json.getInt("type"),
            json.optInt("query"),
            json.optString("argument")
        );
        action
            .setTitleId(json.optInt("titleId", -1))
            .setTitleStr(json.optString("titleStr", null))
            .setEntity(json.optString("entityId"), json.optString("entityKind"))
            .setStyle(json.optInt("style", -1));

        return action;
    }

    /**
     * put removes the key for a null field, such as an unset titleStr or entityKind, so fromJson
     * falls back to its defaults for that field.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject extInfo = new JSONObject();
        extInfo.put("type", type);
        extInfo.put("query", query);
        extInfo.put("argument", argument);
        extInfo.put("titleId", titleId);
        extInfo.put("titleStr", titleStr);
        extInfo.put("entityId", entityId);
        extInfo.put("entityKind", entityKind != null ? entityKind.getName() : null);
        extInfo.put("style", style);

        return extInfo;
    }

    public ActionRequest setTitleId(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public ActionRequest setEntityKind(EntityType entityKind) {
        this.entityKind = entityKind;
        return this;
    }

    /**
     * Overwrites any title set earlier with the model's description; a null item throws
     * NullPointerException.
     */
    public ActionRequest setFromItem(BaseModel item) {
        this.entityId = item.productId;
        this.entityKind = item.type;
        this.titleStr = item.description;
        return this;
    }

    public ActionRequest setConfig(ConfigItem config) {
        this.config = config;
        return this;
    }

    public ActionRequest setTitleStr(String title) {
        this.titleStr = title;
        return this;
    }

    public ActionRequest setEntity(String id, String kindName) {
        this.entityId = id;
        // Only a null kind name skips the EntityType.forName lookup.
        this.entityKind = kindName != null ? EntityType.forName(kindName) : null;
        return this;
    }

    public ActionRequest setStyle(int style) {
        this.style = style;
        return this;
    }
}
