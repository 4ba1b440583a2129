package com.quadetix.app.ui;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rx step that requests a prepay for the emitted string, using the token captured at creation.
 */
class BuyQueryFunc implements Func1<String, Observable<JSONObject>> {
    final BuyActivity activity;
    final String token;

    BuyQueryFunc(BuyActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public Observable<JSONObject> call(String s) {
        return activity.requestPrepay(s, token);
    }
}
