package com.quadetix.app.ui;

import com.quadetix.app.task.PayOrder;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Builds a PayOrder from the currently selected item; selectedItem must be set before this step
 * runs.
 */
class BuyPayOrderFunc implements Func1<JSONObject, Observable<Integer>> {
    final BuyActivity activity;
    final String orderId;

    BuyPayOrderFunc(BuyActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public Observable<Integer> call(JSONObject jSONObject) {
        return new PayOrder(activity, orderId, activity.selectedItem.description, activity.selectedItem.price, activity.selectedItem.id).call(jSONObject);
    }
}
