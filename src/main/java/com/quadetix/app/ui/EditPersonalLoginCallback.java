/*
 * Handles the server reply to a third-party login. When errcode is 0 and data.user is present, it
 * stores the user in the session. It then shows the nickname, or toasts the code and closes the
 * screen. Parse errors go to Umeng error reporting and do not stop the flow.
 */
package com.quadetix.app.ui;

import android.util.Log;
import android.widget.Toast;

import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.ThirdUserInfo;
import com.quadetix.app.net.UploadListener;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class EditPersonalLoginCallback implements UploadListener {
    final EditPersonalActivity activity;
    final ThirdUserInfo info;

    EditPersonalLoginCallback(EditPersonalActivity activity, ThirdUserInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(String resStr) {
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(resStr);
        } catch (JSONException e1) {
            MobclickAgent.reportError(activity, e1);
        }
        // If the reply is not valid JSON, json stays empty and the login fails below.
        int code = json.optInt("errcode");
        JSONObject dataObj = null;
        try {
            dataObj = json.getJSONObject("data");
        } catch (JSONException e1) {
            MobclickAgent.reportError(activity, e1);
        }

        // Example: a reply with a data.user object and no errcode gives code 0 and proceeds.
        // {"errcode":3} skips the update and a failed login toasts 3.
        if ((code == 0) && (dataObj != null) && (!dataObj.toString().isEmpty())) {
            try {
                JSONObject userJson = dataObj.getJSONObject("user");
                UserSession.getInstance().setUserFromJson(userJson, info.loginType);
            } catch (JSONException e) {
                MobclickAgent.reportError(activity, e);
            }
        }

        // Success is judged by session state, so a session already logged in before this reply
        // also passes.
        if (!UserSession.getInstance().isLoggedIn()) {
            Toast.makeText(activity, "登录失败：" + code, Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }

        activity.nameView.setText(UserSession.getInstance().getUser().nickname);
    }

    @Override
    public void onError(int error) {
        // Transport errors are only logged; the screen stays open and nothing is shown.
        Log.v("reg user failed", "ERROR");
    }
}
