/*
 * Receives the outcome of the buy screen's payment. Success finishes with the selected pay id.
 * Failure shows the message and finishes with result code 2. Cancel finishes with code 0.
 */
package com.quadetix.app.ui;

import android.os.Bundle;

import com.quadetix.app.wxapi.WXPayEntryActivity;

class BuyPayCallback implements ActivityResultCallback {
    final BuyActivity activity;

    BuyPayCallback(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(Bundle result) {
        activity.finishWithResult(activity.selectedPayId);
        // Each path clears the static callback after handling, which drops the static reference to
        // this object and, through it, to the activity.
        WXPayEntryActivity.payCallback = null;
        return true;
    }

    @Override
    public void failed(int code, String message) {
        activity.showToast(message);
        activity.setResult(2, null);
        activity.finish();
        WXPayEntryActivity.payCallback = null;
    }

    @Override
    public void cancel() {
        activity.showToast("已取消");
        activity.setResult(0, null);
        activity.finish();
        WXPayEntryActivity.payCallback = null;
    }
}
