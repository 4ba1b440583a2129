/*
 * Turns a whole answer object into a screen's data: homeParser builds a HomeData section by
 * section, each through list, which maps one key to typed models by way of EntityType.parseList.
 */
package com.quadetix.app.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsers for answers that are not one model. The home data's JSON keys: banners, teachers,
 * promotions, and one list per course section (dncg, dskt, dnsk, rmjy, dnyk, wyyc).
 */
public abstract class ModelParser<T> {
    public abstract T parse(JSONObject json) throws JSONException;

    public static final ModelParser<HomeData> homeParser = new ModelParser<HomeData>() {
        @Override
        public HomeData parse(JSONObject json) throws JSONException {
            // A malformed section throws out of parse, so the caller gets no partial HomeData.
            HomeData data = new HomeData();
            data.focusMaps = list(json, "banners", EntityType.focus);
            data.topicList = list(json, "teachers", EntityType.album);
            // Promotions parse as focus too, so each one becomes a Recommend like the banners.
            data.recommends = list(json, "promotions", EntityType.focus);
            data.dncgItems = list(json, "dncg", EntityType.episode);
            data.dsktItems = list(json, "dskt", EntityType.episode);
            data.dnskItems = list(json, "dnsk", EntityType.episode);
            data.rmjyItems = list(json, "rmjy", EntityType.episode);
            data.dnykItems = list(json, "dnyk", EntityType.episode);
            data.wyycItems = list(json, "wyyc", EntityType.episode);
            return data;
        }
    };

    /**
     * Always a new list, empty when key is absent and otherwise filled from an array or an object
     * holding items; T is unchecked, so the caller's type must match what type creates.
     */
    static <T extends BaseModel> List<T> list(JSONObject json, String key, EntityType type) throws JSONException {
        List<T> list = new ArrayList<>();
        if (json.has(key)) {
            EntityType.parseList(json.get(key), type, list);
        }
        return list;
    }
}
