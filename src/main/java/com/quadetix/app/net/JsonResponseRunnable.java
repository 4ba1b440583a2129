package com.quadetix.app.net;

import org.json.JSONObject;

/**
 * Reads the envelope: errcode 0 means success and data holds the payload; any other value means
 * errmsg holds the reason.
 */
class JsonResponseRunnable implements Runnable {
    final JsonRequest owner;
    final JSONObject json;

    JsonResponseRunnable(JsonRequest owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    public @Override
    void run() {
        try {
            int err = json.optInt("errcode", 0);
            if (err == 0) {
                Object value = json.get("data");
                Object res;
                if (owner.key != null) {
                    // With a key set, data must be an object holding that key, or the catch below
                    // reports a parse error.
                    res = ((JSONObject) value).get(owner.key);
                } else {
                    res = value;
                }
                // ==> may throw exceptions
                owner.callback.onData(res);
            } else {
                String info = json.optString("errmsg", "unknown");
                owner.callback.onError2(info, new Exception("Server failed: " + info));
            }
        } catch (Exception e) {
            owner.callback.onError2("Parse data from Server with  '" + owner.url + "' failed.", e);
        } finally {
            // Finishing always clears pending state and notifies the listener, whichever path was
            // taken.
            owner.callback = null;

            if (owner.listener != null) {
                owner.listener.onFinished(owner);
            }
        }
    }
}
