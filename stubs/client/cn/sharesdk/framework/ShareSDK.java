/*
 * Stand-in for ShareSDK (third-party sign-in with QQ, Weibo and WeChat Moments, and sharing), which
 * no registry serves. A sign-in service, so a plain stand-in: authorize() answers cancel on a worker
 * thread, unless a test's own call to giveAccount has given a platform an account; then it
 * completes with that account, off the main thread.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new LinkedHashMap<>();

    static {
        for (String name : new String[] {"QQ", "SinaWeibo", "WechatMoments"}) {
            platforms.put(name, new Platform(name));
        }
    }

    /**
     * Does nothing here, unlike ShareSDK, which sets itself up.
     */
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }

    public static Platform[] getPlatformList(Context context) {
        return platforms.values().toArray(new Platform[0]);
    }

    /** For tests only: the account the platform signs in with from now on (null: none). */
    public static void giveAccount(String name, PlatformDb account) {
        platforms.get(name).account = account;
    }
}
