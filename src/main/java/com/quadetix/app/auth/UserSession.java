package com.quadetix.app.auth;

import com.quadetix.app.model.User;

import org.json.JSONObject;

/**
 * The logged-in user, held for the life of the process.
 */
public class UserSession {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final UserSession instance = new UserSession();

    private User user;
    private int loginType;

    public static UserSession getInstance() {
        return instance;
    }

    /** The uid every request sends, or null when logged out. */
    public static String getUserId() {
        // Copied to a local so the null check and the read see the same user.
        User user = instance.user;
        return user == null ? null : user.userId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user, int loginType) {
        this.user = user;
        this.loginType = loginType;
    }

    /**
     * Replaces any current user; logout clears it and resets loginType to 0.
     */
    public void setUserFromJson(JSONObject json, int loginType) {
        setUser(User.fromJson(json), loginType);
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public void logout() {
        user = null;
        loginType = 0;
    }
}
