/*
 * Rx step that picks one named field from a JSONObject and emits it as a string.
 */
package com.quadetix.app.task;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Emits one field of a JSONObject, as a string.
 */
public class JsonFieldFetcher implements Func1<JSONObject, Observable<String>> {
    private final String field;

    public JsonFieldFetcher(String field) {
        this.field = field;
    }

    @Override
    public Observable<String> call(JSONObject json) {
        try {
            // A missing field throws here and comes out as the stream's error, not as an exception
            // from call.
            return Observable.just(json.getString(field));
        } catch (Exception e) {
            return Observable.error(e);
        }
    }
}
