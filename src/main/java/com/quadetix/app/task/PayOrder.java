/*
 * Starts paying one order with the chosen method and the server's prepay fields, reporting a
 * status code through an Observable. init must run first for WeChat, since that path uses the
 * static wxApi it creates. The WeChat path only hands the request over and emits at once, while
 * the Alipay path blocks inside PayTask, so it is deferred to the io scheduler.
 */
package com.quadetix.app.task;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Starts the pay provider's payment of an order with the server's prepay fields, for "wxpayapp" or
 * "alipayapp". Emits 1 when WeChat pay has started (its result comes through WXPayEntryActivity),
 * 2 paid, 3 cancelled, -1 failed.
 */
public class PayOrder {
    static IWXAPI wxApi;

    private final Activity activity;
    private final String payMethod;
    private final String description;
    private final String price;
    private final String id;

    public static void init(Context context) {
        // The application context keeps the static API from holding the caller's activity.
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public PayOrder(Activity activity, String payMethod, String description, String price, String id) {
        this.activity = activity;
        this.payMethod = payMethod;
        this.description = description;
        this.price = price;
        this.id = id;
    }

    public Observable<Integer> call(final JSONObject prepay) {
        if ("wxpayapp".equals(payMethod)) {
            PayReq req = new PayReq();
            req.appId = prepay.optString("appid");
            req.partnerId = prepay.optString("partnerid");
            req.prepayId = prepay.optString("prepayid");
            req.packageValue = prepay.optString("package");
            req.nonceStr = prepay.optString("noncestr");
            req.timeStamp = prepay.optString("timestamp");
            req.sign = prepay.optString("sign");
            // Registers the app id the server sent before sending; a false from sendReq becomes
            // -1.
            wxApi.registerApp(req.appId);
            return Observable.just(wxApi.sendReq(req) ? 1 : -1);
        } else if ("alipayapp".equals(payMethod)) {
            // The order's id goes in as body and the server's oid as trade number; values are
            // joined as given.
            final String orderInfo = "out_trade_no=" + prepay.optString("oid") + "&subject=" + description
                    + "&body=" + id + "&total_fee=" + price + "&sign=" + prepay.optString("sign");
            return Observable.fromCallable(new Callable<Integer>() {
                @Override
                public Integer call() {
                    String result = new PayTask(activity).pay(orderInfo, true);
                    // Only the start of the result string is checked: status 9000 gives 2, 6001
                    // gives 3, any other -1.
                    if (result.startsWith("resultStatus={9000}")) {
                        return 2;
                    }
                    return result.startsWith("resultStatus={6001}") ? 3 : -1;
                }
            }).subscribeOn(Schedulers.io());
        }
        // An unknown method emits -1 without calling either provider.
        return Observable.just(-1);
    }
}
