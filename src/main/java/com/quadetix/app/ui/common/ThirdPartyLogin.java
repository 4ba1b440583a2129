/*
 * Starts third-party login through ShareSDK and registers first-time users on the server.
 * authorize attaches a ShareLoginListener to the named platform, which calls registerThirdUser
 * when the account is not yet linked. The upload result goes to RegisterCallback.
 */
package com.quadetix.app.ui.common;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.quadetix.app.model.ThirdUserInfo;
import com.quadetix.app.net.Uploader;

import java.util.HashMap;

/**
 * 第三方登录处理类
 */
public class ThirdPartyLogin {
    public static ThirdPartyLogin instance;

	public static ThirdPartyLogin getInstance() {
		if (instance == null) {
			instance = new ThirdPartyLogin();
		}
		return instance;
	}

	/**
	 * 第三方authorize
	 */
	public void authorize(Activity activity, String platform) {
		Platform plat = ShareSDK.getPlatform(platform);
		plat.SSOSetting(false);
		//设置分享事件回调
		plat.setPlatformActionListener(new ShareLoginListener(this, activity));
		//执行授权
		plat.authorize();
	}
	
	static void registerThirdUser(Activity activity, ThirdUserInfo thirdUserInfo) {
		// A null user info skips registration, so no callback runs and the activity stays open.
		if (thirdUserInfo == null) return;
		// Gives a suffix from 100000 to 999999 that is appended to the username. For example,
		// Math.random() of 0.5 gives (4.5 + 1) * 100000 = 550000.
		double random = (Math.random() * 9 + 1) * 100000;
		int suffix = (int)random;
        HashMap<String, String> params = new HashMap<>();
		params.put("rd", "125");
		params.put("username", thirdUserInfo.username + suffix);
		params.put("connect_uid", thirdUserInfo.openID);
		params.put("connect_site", "" + thirdUserInfo.loginType);
		params.put("avatar", thirdUserInfo.avatar);
		params.put("mobile", "");
		new Uploader().upload("http://www.app.example/mapi/v100/", params, null, new RegisterCallback(activity, thirdUserInfo));
	}
	
}
