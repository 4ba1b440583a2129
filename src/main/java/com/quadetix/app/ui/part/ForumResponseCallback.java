/*
 * Turns a reply from the JavaScript bridge into a JSONObject and hands it to the forum fragment as
 * share data. A String is parsed, a Map is wrapped and a JSONObject is passed through; any other
 * type, or a String that fails to parse, yields null.
 */
package com.quadetix.app.ui.part;

import android.util.Log;

import com.quadetix.app.ui.bridge.WebViewJavascriptBridge;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ForumResponseCallback implements WebViewJavascriptBridge.ResponseCallback {
    final ForumFragment fragment;

    ForumResponseCallback(final ForumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCallback(final Object data) {
        JSONObject json;
        if(data instanceof String) {
            try {
                json = new JSONObject((String)data);
            }
            catch(JSONException e) {
                // A parse failure is only logged; setShareData is still called, with null.
                Log.e("ForumFragment", "parse failed", e);
                json = null;
            }
        }
        else if(data instanceof Map) {
            json = new JSONObject((Map)data);
        }
        else if(data instanceof JSONObject) {
            json = (JSONObject)data;
        }
        else {
            json = null;
        }

        this.fragment.setShareData(json);
    }
}
