/*
 * Runs on the main thread with a parsed reply and turns the server's envelope into one callback.
 * An errcode of 0, or none, hands data, or one field of it, to onData. Any other errcode reports
 * errmsg. The request then ends as in JsonFailureRunnable.
 */
package com.quadetix.app.net;

import com.squareup.okhttp.Request;

import org.json.JSONObject;

class JsonResponseRunnable implements Runnable {
    final JsonRequest owner;
    final Request request;
    final JSONObject json;

    JsonResponseRunnable(JsonRequest owner, Request request, JSONObject json) {
        this.owner = owner;
        this.request = request;
        this.json = json;
    }

    @Override
    public void run() {
        // An answer to a call that a newer fetch replaced reports nothing, even one already
        // waiting here.
        if (request.tag() != owner.request) {
            return;
        }
        try {
            int err = json.optInt("errcode", 0);
            if (err == 0) {
                Object value = json.get("data");
                Object res;
                // With key "list" and the reply {"errcode":0,"data":{"list":[1,2]}}, onData gets
                // [1,2]. Data that is not an object, or that lacks the key, ends in the catch
                // below.
                if (owner.key != null) {
                    res = ((JSONObject) value).get(owner.key);
                } else {
                    res = value;
                }
                // ==> may throw exceptions
                owner.callback.onData(res);
            } else {
                String info = json.optString("errmsg", "unknown");
                owner.callback.onError(info, new Exception("Server failed: " + info));
            }
        } catch (Exception e) {
            owner.callback.onError("Parse data from Server with  '" + owner.url + "' failed.", e);
        } finally {
            owner.callback = null;

            if (owner.listener != null) {
                owner.listener.onFinished(owner);
            }
        }
    }
}
