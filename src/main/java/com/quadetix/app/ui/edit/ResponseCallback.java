/*
 * Receives the stages of one HTTP request; each call carries the request url and the caller's
 * container object. JsonResponseHandler and ProgressResponseHandler call onFinish before
 * onSuccess, onError or onFailure, and neither calls onStart. Only ProgressResponseHandler reports
 * onProgress.
 */
package com.quadetix.app.ui.edit;

import org.json.JSONObject;

public interface ResponseCallback {

    public void onStart(String url, Object container);

    public void onSuccess(String url, String message, final JSONObject json, Object container);

    public void onError(String url, int errcode, String errmsg, Object container);

    public void onFailure(String url, int statusCode, String data,
                          Throwable throwable, Object container);

    public void onFinish(String url, Object container);
    /**
     * @param url
     * @param container
     * @param position  进度
     * @param size      总大小
     * @param percent   百分比
     */
    public void onProgress(String url, Object container, int position,
                           int size, int percent);
}
