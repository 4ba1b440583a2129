/*
 * Handles the server reply to a third-party registration. It parses the JSON and requires errcode
 * 0 and a non-empty data object. It then stores data.user in UserSession under the original login
 * type and finishes the activity with result 2000, whether or not the session was stored.
 */
package com.quadetix.app.ui.common;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.ThirdUserInfo;
import com.quadetix.app.net.UploadListener;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterCallback implements UploadListener {
	final Activity activity;
	final ThirdUserInfo userInfo;

	RegisterCallback(Activity activity, ThirdUserInfo userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
    }

	@Override
	public void onSuccess(String response) {
		JSONObject result = null;
		JSONObject resultData = null;
		try {
			result = new JSONObject(response);
		} catch(JSONException e) {
			Toast.makeText(activity, "登录失败.", Toast.LENGTH_SHORT).show();
		}
		if (result == null) {
			activity.setResult(2000);
			activity.finish();
			return;
		}
		// optInt yields 0 when errcode is absent, so a missing code counts as success.
		int errcode = result.optInt("errcode");
		try {
			resultData = result.getJSONObject("data");
		} catch (JSONException e) {
			Toast.makeText(activity, "登录失败..", Toast.LENGTH_SHORT).show();
		}
		if(errcode != 0 || resultData == null || resultData.toString().isEmpty()) {
			activity.setResult(2000);
			activity.finish();
			return;
		}
		try {
            JSONObject userObj = resultData.getJSONObject("user");
            UserSession.getInstance().setUserFromJson(userObj, userInfo.loginType);
		} catch (JSONException e) {
			Toast.makeText(activity, "登录失败...", Toast.LENGTH_SHORT).show();
		}
		activity.setResult(2000);
		activity.finish();
	}

	@Override
	public void onError(int error) {
		// Failures are only logged; the activity is neither given a result nor finished.
		Log.v("reg user failed", "ERROR");
	}
}
