package com.quadetix.app.ui;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rx step that hands the pay response to the activity together with the order id captured at
 * creation.
 */
class BuyOrderFunc implements Func1<JSONObject, Observable<Integer>> {
    final BuyActivity activity;
    final String orderId;

    BuyOrderFunc(BuyActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public Observable<Integer> call(JSONObject jSONObject) {
        return activity.handlePayResponse(orderId, jSONObject);
    }
}
