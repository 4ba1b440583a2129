/*
 * Passes the payment SDK's result on to the app and closes. Both onCreate and onNewIntent hand the
 * launching intent to an API object from WXAPIFactory, which calls onResp on this activity. onResp
 * maps the result code onto the static payCallback: accept with an empty Bundle on success, cancel
 * when the user backed out, and failed with the code and message otherwise. With no callback set,
 * the result is dropped.
 */
package com.quadetix.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quadetix.app.ui.ActivityResultCallback;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The screen WeChat calls back with a pay result; it tells payCallback and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so it is shared by every instance and whatever sets it before payment starts. Null
     * means no one is told.
     */
    public static ActivityResultCallback payCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, a later getIntent would still return the intent the activity was first
        // created with.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (payCallback != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                payCallback.accept(new Bundle());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                payCallback.cancel();
            } else {
                payCallback.failed(resp.errCode, resp.errStr);
            }
        }
        // Runs on every result, even when no callback is set, so this screen never stays open.
        finish();
    }
}
