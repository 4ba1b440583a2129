/*
 * Stand-in for ShareSDK's platform (see ShareSDK): authorize answers cancel, or completes with the
 * account a test gave it.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private PlatformActionListener listener;
    PlatformDb account;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return account != null ? account : new PlatformDb(null, null, null, null);
    }

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        final PlatformActionListener target = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (account == null) {
                    target.onCancel(Platform.this, ACTION_AUTHORIZING);
                } else {
                    // The result map is always empty in this stub, where ShareSDK passes the
                    // platform's user data here.
                    target.onComplete(Platform.this, ACTION_AUTHORIZING, new HashMap<String, Object>());
                }
            }
        }).start();
    }

    /**
     * removeCookie is ignored in this stub; only the given account is dropped.
     */
    public void removeAccount(boolean removeCookie) {
        account = null;
    }
}
