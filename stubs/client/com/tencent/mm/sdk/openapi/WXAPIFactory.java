/*
 * Stand-in for the WeChat SDK's pay calls, which no registry serves. Billing, so a plain stand-in:
 * sendReq "pays" by opening the app's wxapi.WXPayEntryActivity with the result, which is cancelled
 * unless a test's own call to answerPaid(true) makes it paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static boolean paid;

    /** For tests only: whether payments answer paid from now on. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // WeChat is never opened: the app's entry activity gets the answer straight away.
                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.putExtra(ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? "" : "已取消";
                handler.onResp(resp);
                return true;
            }
        };
    }
}
