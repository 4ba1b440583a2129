package com.quadetix.app.model;

import org.json.JSONObject;

/**
 * An item that is only text: the URL of a page (text), or HTML (JSON key content).
 */
public class TextItem extends BaseModel {
    public String content;

    public TextItem() {
        super(EntityType.post);
    }

    @Override
    protected void read(JSONObject json) {
        super.read(json);
        // An absent content key stays null; text still comes from the base key.
        content = json.optString("content", null);
    }
}
