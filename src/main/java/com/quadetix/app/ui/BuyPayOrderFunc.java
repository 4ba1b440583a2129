/*
 * Rx step that turns a prepay response into a payment by running a new PayOrder built from the
 * captured pay method and the activity's selected item.
 */
package com.quadetix.app.ui;

import com.quadetix.app.task.PayOrder;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

class BuyPayOrderFunc implements Func1<JSONObject, Observable<Integer>> {
    final BuyActivity activity;
    final String payMethod;

    BuyPayOrderFunc(BuyActivity activity, String payMethod) {
        this.activity = activity;
        this.payMethod = payMethod;
    }

    @Override
    public Observable<Integer> call(JSONObject prepay) {
        // selectedItem is read when the step runs, not when it is built, so it must be set by
        // then.
        return new PayOrder(activity, payMethod, activity.selectedItem.description, activity.selectedItem.price, activity.selectedItem.id).call(prepay);
    }
}
