package com.quadetix.app.model;

import org.json.JSONObject;

/**
 * A purchase plan. JSON keys: title (text), price_text (extra), subject (description), price, id.
 */
public class Item extends BaseModel {
    public String extra;
    public String price;
    public String id;

    public Item() {
        super(EntityType.question);
    }

    @Override
    protected void read(JSONObject json) {
        super.read(json);
        // This runs after super.read, so title and subject replace the text and description the
        // base keys set.
        text = json.optString("title", null);
        extra = json.optString("price_text", null);
        description = json.optString("subject", null);
        price = json.optString("price", null);
        // Reads the same key as productId, so both hold the same value.
        id = json.optString("id", null);
    }
}
