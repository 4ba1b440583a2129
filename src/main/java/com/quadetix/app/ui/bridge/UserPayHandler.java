/*
 * Handles the page's "userPay" call in two steps. First it fetches the order's bill info as JSON
 * on the IO scheduler; then, back on the main thread, it opens BuyActivity with the course and pay
 * ids that JSON holds. The page gets the "result" string on success, -1 if the fetch fails or the
 * purchase is cancelled, and -2 if the purchase activity fails.
 */
package com.quadetix.app.ui.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quadetix.app.R;
import com.quadetix.app.task.GetJsonData;
import com.quadetix.app.ui.ActivityResultCallback;
import com.quadetix.app.ui.BuyActivity;
import com.quadetix.app.ui.WebViewHost;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class UserPayHandler extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "userPay";
	private WebViewHost activity;

	public UserPayHandler(WebViewHost activity) {
		this.name = NAME;
		this.activity = activity;
	}

	/**
	 * Builds the bill info URL from the payload's "order_id" entry and returns an observable that
	 * emits the JSON fetched by GetJsonData.
	 */
	protected Observable<JSONObject> getOrderInfo(Map data) {
		Object v = data.get("order_id");
		// A number is formatted as a whole number, so 12.0 becomes "12" rather than "12.0"; any
		// other value, null included, goes into the format as it is.
		if (v instanceof Number) v = String.valueOf(((Number) v).intValue());

		String url = activity.getContext().getString(R.string.url_bill_info, v);
		return Observable
				.just(url)
				.observeOn(Schedulers.io())
				.flatMap(new GetJsonData());
	}

    @Override
    public void handleMessage(Object data, final WebViewJavascriptBridge.ResponseCallback callback) {
        // The result is observed on the main thread, so startPay builds and starts the activity
        // there and not on the IO thread.
        getOrderInfo((Map) data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from building the URL or fetching the JSON are logged under
                        // "MessageHandleruserPay" before the page gets -1.
                        Log.e("MessageHandler" + NAME, e.getMessage(), e);
                        callback.onCallback(-1);
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        startPay(data, callback);
                    }
                });
    }

    protected void startPay(JSONObject data, final WebViewJavascriptBridge.ResponseCallback callback) {
        Intent intent = new Intent(activity.getContext(), BuyActivity.class);
        // optString gives an empty string for a missing "cid" or "pid", so BuyActivity always gets
        // both extras.
        intent.putExtra("courseId", data.optString("cid"));
        intent.putExtra("payId", data.optString("pid"));
        intent.putExtra("changeable", false);
        activity.startRequest(intent, new ActivityResultCallback() {
            @Override
            public void failed(int code, String message) {
                callback.onCallback(-2);
            }

            @Override
            public boolean accept(Bundle data) {
                callback.onCallback(data.getString("result"));
                return true;
            }

            @Override
            public void cancel() {
                callback.onCallback(-1);
            }
        });
    }
}
