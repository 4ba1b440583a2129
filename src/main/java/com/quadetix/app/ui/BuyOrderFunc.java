package com.quadetix.app.ui;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rx step that hands the prepay response to the activity together with the pay method captured at
 * creation.
 */
class BuyOrderFunc implements Func1<JSONObject, Observable<Integer>> {
    final BuyActivity activity;
    final String payMethod;

    BuyOrderFunc(BuyActivity activity, String payMethod) {
        this.activity = activity;
        this.payMethod = payMethod;
    }

    @Override
    public Observable<Integer> call(JSONObject prepay) {
        return activity.handlePayResponse(payMethod, prepay);
    }
}
