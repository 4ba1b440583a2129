package com.quadetix.app.ui;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rx step that requests a prepay for the emitted order id, using the pay method captured at
 * creation.
 */
class BuyQueryFunc implements Func1<String, Observable<JSONObject>> {
    final BuyActivity activity;
    final String payMethod;

    BuyQueryFunc(BuyActivity activity, String payMethod) {
        this.activity = activity;
        this.payMethod = payMethod;
    }

    @Override
    public Observable<JSONObject> call(String orderId) {
        return activity.requestPrepay(orderId, payMethod);
    }
}
