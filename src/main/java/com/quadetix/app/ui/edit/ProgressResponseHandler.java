/*
 * Delivers a byte-array HTTP response and its transfer progress to a ResponseCallback, tagging
 * each call with the url and tag given at construction. Progress is turned into a whole
 * percentage. On success the body is decoded, parsed as JSON and sent to onSuccess or onError by
 * errcode. On failure onFailure gets the decoded body or an empty string. onFinish is sent before
 * the outcome callback, as in JsonResponseHandler.
 */
package com.quadetix.app.ui.edit;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class ProgressResponseHandler extends AsyncHttpResponseHandler {
    final String url;
    final ResponseCallback callback;
    final Object tag;

    ProgressResponseHandler(String url, ResponseCallback callback, Object tag) {

        this.url = url;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // The result is truncated to an int: 512 of 2048 bytes gives 0.25 * 100 = 25.
        int percent = (int) ((bytesWritten * 1.0 / totalSize) * 100);
        // 上传进度百分比
        try {
            callback.onProgress(url, tag, (int) bytesWritten, (int) totalSize, percent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int statusCode,
                               Header[] headers, byte[] responseBody) {
        // The bytes are decoded with the platform default charset.
        String response = new String(responseBody);
        Log.i("", " onSuccess url = " + url + "\n" +
                ",statusCode = " + statusCode +
                ",headers = " + headers +
                ",responseString = \n " + response);

        if (callback != null) {
            callback.onFinish(url, tag);
        }
        try {
            JSONObject json = new JSONObject(response);
            int errcode = json.optInt("errcode");
            String errmsg = json.optString("errmsg");
            // A missing errcode reads as 0 and counts as success.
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
            // Bad JSON, or an exception thrown by the callback inside the try, is reported as
            // onError with code 404 and an empty message.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(url, 404, "", tag);
            }
        }

    }

    @Override
    public void onFailure(int statusCode,
                               Header[] headers, byte[] responseBody,
                               Throwable error) {

        if (callback != null) {
            callback.onFinish(url, tag);
        }
        // A failed request may carry no body. In that case the callback gets an empty string and
        // the log shows null.
        if (responseBody != null) {
            String response = new String(responseBody);
            if (callback != null) {
                callback.onFailure(url, statusCode, response, error, tag);
            }

            Log.e("",
                    "onFailure url = " + url + "\n" +
                    ",statusCode = " + statusCode +
                    ",headers = " + headers +
                    ",responseString = \n " + response +
                    ",throwable = " + error
            );
        } else {
            if (callback != null) {
                callback.onFailure(url, statusCode, "", error, tag);
            }

            Log.e("",
                    "onFailure url = " + url + "\n" +
                    ",statusCode = " + statusCode +
                    ",headers = " + headers +
                    ",responseString = \n " + null +
                    ",throwable = " + error
            );
        }
    }

}
