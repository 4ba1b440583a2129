/*
 * Turns a text HTTP response into ResponseCallback calls, each tagged with the url and tag given
 * at construction. On success the body is parsed as JSON and its errcode picks onSuccess or
 * onError; an HTTP failure sends onFailure. onFinish is sent before the outcome callback in both
 * paths. Every callback call is skipped when callback is null.
 */
package com.quadetix.app.ui.edit;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class JsonResponseHandler extends TextHttpResponseHandler {
    final ResponseCallback callback;
    final String url;
    final Object tag;

    JsonResponseHandler(ResponseCallback callback, String url, Object tag) {
        this.callback = callback;
        this.url = url;
        this.tag = tag;
    }

    @Override
    public void onSuccess(int http_statusCode,
                               Header[] responseHeaders, String responseBody) {
        Log.i("", " onSuccess url = " + url + "\n" +
                ",statusCode = " + http_statusCode +
                ",headers = " + responseHeaders +
                ",responseString = \n " + responseBody);

        // onFinish comes first, so listeners get it even when parsing fails below.
        if (callback != null) {
            callback.onFinish(url, tag);
        }
        try {
            JSONObject json = new JSONObject(responseBody);
            // optInt yields 0 when errcode is absent, so a JSON body without it counts as success.
            // For example, {"errcode":5,"errmsg":"x"} goes to onError with 5 and "x".
            int errcode = json.optInt("errcode");
            String errmsg = json.optString("errmsg");
            if (errcode == 0) {
                if (callback != null) {
                    callback.onSuccess(url, errmsg, json, tag);
                }
            } else {
                if (callback != null) {
                    callback.onError(url, errcode, errmsg, tag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(url, 404, "", tag);
            }
        }
    }

    @Override
    public void onFailure(
            int http_statusCode, Header[] responseHeaders,
            String response, Throwable throwable) {
        if (callback != null) {
            callback.onFinish(url, tag);
            callback.onFailure(url, http_statusCode, response, throwable, tag);
        }

        Log.e("",
                "onFailure url = " + url + "\n" +
                ",statusCode = " + http_statusCode +
                ",headers = " + responseHeaders +
                ",responseString = \n " + response +
                ",throwable = " + throwable
        );
    }
}
