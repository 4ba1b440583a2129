/*
 * Completes a third-party sign-in after the platform authorizes. It reads the platform's user id,
 * name and icon and asks the server whether that id is already linked. A linked user is stored in
 * UserSession, and an unlinked one is passed to ThirdPartyLogin.registerThirdUser. The register
 * path returns early and leaves finishing to RegisterCallback; the other paths finish the activity
 * with result 2000.
 */
package com.quadetix.app.ui.common;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.ThirdUserInfo;
import com.quadetix.app.net.BaseRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ShareLoginListener implements PlatformActionListener {

	final Activity activity;
	final ThirdPartyLogin login;

	ShareLoginListener(ThirdPartyLogin login, Activity activity){
		this.login = login;
		this.activity = activity;
	}

	/**
	 * Authorization errors are ignored and the activity stays open.
	 */
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
	}

	/**
	 * 后台处理第三方登录
	 * @param plat	平台对象
	 * @param action
	 * @param hashMap
	 */
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
		PlatformDb db = plat.getDb();//获取平台数据DB

		String openID = db.getUserId();
		String name = db.getUserName();
		String userIcon = db.getUserIcon();

		// Maps the platform to the server's login type: QQ 300, Sina Weibo 200, WeChat Moments
		// 100; any other platform keeps 0.
		int type = 0;
		if (plat.getName().equals(QQ.NAME)) {
			type = 300;
		} else if (plat.getName().equals(SinaWeibo.NAME)) {
			type = 200;
		} else if (plat.getName().equals(WechatMoments.NAME)) {
			type = 100;
		}
		String result = "";
		try {
			// On an IOException, result stays the empty string. Parsing it then fails, entity
			// stays null, and the flow falls through to finishing the activity.
			result = BaseRequest.fetchSync(activity.getString(R.string.url_user_is_connect, openID, type));
		} catch (IOException e) {
			e.printStackTrace();
		}
		JSONObject entity = null;
		try {
			entity = new JSONObject(result);
		} catch (JSONException e) {
			MobclickAgent.reportError(activity, e);
		}
		if (entity != null && entity.optInt("errcode") == 0 && entity.optJSONObject("data") != null) {
			JSONObject loginData = null;
			try {
				loginData = entity.getJSONObject("data");
			} catch (JSONException e) {
				MobclickAgent.reportError(activity, e);
			}
			final int isBind = loginData.optInt("isBind", 0);
			/*
			 * 0表示未绑定,然后注册，在callback里处理登陆
			 * 1表示已绑定,保存用户信息
			 */
			if (isBind != 1) {
				ThirdUserInfo userInfo = new ThirdUserInfo();
	            userInfo.openID = openID;
				userInfo.username = name;
				userInfo.avatar = userIcon;
				userInfo.loginType = type;
				ThirdPartyLogin.registerThirdUser(activity, userInfo);
				return;
			} else {
				try {
                    JSONObject user = loginData.getJSONObject("user");
                    // Copies data.token into the user object so it is saved together with the
                    // user.
                    user.put("token", loginData.optString("token"));
                    UserSession.getInstance().setUserFromJson(user, type);
                } catch (JSONException e) {
                    MobclickAgent.reportError(activity, e);
                }
            }
        }
		activity.setResult(2000);
		activity.finish();
	}

	/**
	 * Cancellation likewise does nothing.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
	}

};
