/*
 * Parses a teacher card of kind album: the shared BaseModel keys first, then the follow flag and
 * the follower and course counts.
 */
package com.quadetix.app.model;

import org.json.JSONObject;

/**
 * A teacher card. JSON keys: followed, followers, courses.
 */
public class Card extends BaseModel {
    public boolean selected;
    public int limit;
    public int amount;

    public Card() {
        super(EntityType.album);
    }

    @Override
    protected void read(JSONObject json) {
        super.read(json);
        // Missing keys give false and 0.
        selected = json.optBoolean("followed");
        limit = json.optInt("followers");
        amount = json.optInt("courses");
    }
}
