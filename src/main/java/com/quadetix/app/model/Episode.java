/*
 * Parses a course of kind episode: the shared BaseModel keys first, then its own, where missing
 * strings stay null and missing numbers or flags become 0 and false.
 */
package com.quadetix.app.model;

import org.json.JSONObject;

/**
 * A course or video. JSON keys: grade, genre, type2, page_count, progress, series.
 */
public class Episode extends BaseModel {
    public String grade;
    public String genre;
    public String type2;
    public int pageCount;
    public int progress;
    public boolean isSeries;

    public Episode() {
        super(EntityType.episode);
    }

    @Override
    protected void read(JSONObject json) {
        super.read(json);
        grade = json.optString("grade", null);
        genre = json.optString("genre", null);
        type2 = json.optString("type2", null);
        // optInt also reads a numeric string, so "12" gives 12.
        pageCount = json.optInt("page_count");
        progress = json.optInt("progress");
        isSeries = json.optBoolean("series");
    }
}
