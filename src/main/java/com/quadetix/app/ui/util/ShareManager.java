/*
 * One shared instance fills a OnekeyShare sheet from the JSON fields and shows it over the given
 * activity.
 */
package com.quadetix.app.ui.util;

import android.app.Activity;

import com.quadetix.app.R;

import org.json.JSONObject;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Shares a link described by JSON (title, desc, img, shu: the link) through the share sheet.
 */
public class ShareManager {
    private static final ShareManager instance = new ShareManager();

    public static ShareManager getInstance() {
        return instance;
    }

    public void share(Activity activity, JSONObject info) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(info.optString("title"));
        oks.setText(info.optString("desc"));
        // A missing img passes null, while a missing title, desc or shu passes an empty string.
        oks.setImageUrl(info.optString("img", null));
        oks.setUrl(info.optString("shu"));
        // Site name and site URL come from string resources, not from the JSON.
        oks.setSite(activity.getString(R.string.app_title));
        oks.setSiteUrl(activity.getString(R.string.jump_context));
        oks.show(activity);
    }
}
