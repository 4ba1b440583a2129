package com.quadetix.app.model;

import org.json.JSONObject;

/**
 * One item the screens show. JSON keys: id, description, image, text.
 */
public class BaseModel {
    public EntityType type;
    public String productId;
    public String description;
    public String imageUrl;
    public String text;
    /** Items shown side by side form a chain: each points at the one before it. */
    public BaseModel parent;
    public boolean isLoaded;

    /**
     * This form leaves type null; EntityType.parse sets it afterwards.
     */
    public BaseModel() {
    }

    public BaseModel(EntityType type) {
        this.type = type;
    }

    /** Reads this item's own keys; subclasses read theirs after calling this. */
    protected void read(JSONObject json) {
        // A missing key leaves the field null, not an empty string.
        productId = json.optString("id", null);
        description = json.optString("description", null);
        imageUrl = json.optString("image", null);
        text = json.optString("text", null);
    }
}
