/*
 * Turns a reply from the JavaScript bridge into a JSONObject and passes it to the activity as
 * share data.
 */
package com.quadetix.app.ui;

import android.util.Log;

import com.quadetix.app.ui.bridge.WebViewJavascriptBridge;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class WebViewResponseCallback implements WebViewJavascriptBridge.ResponseCallback {
    final WebViewActivity activity;

    WebViewResponseCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(Object data) {
        // A string is parsed, a map is wrapped and a JSONObject is used as is. Any other type or
        // an unparseable string leaves null, which still reaches setShareData.
        JSONObject result = null;
        if (data instanceof String) {
            try {
                result = new JSONObject((String) data);
            } catch (JSONException e) {
                Log.e("WebViewActivity", "parse failed", e);
            }
        } else if (data instanceof Map) {
            result = new JSONObject((Map) data);
        } else if (data instanceof JSONObject) {
            result = (JSONObject) data;
        }

        activity.setShareData(result);
    }
}
