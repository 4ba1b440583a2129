/*
 * Parses the logged-in user's record; UserSession builds it through fromJson, and id, description
 * and image come from the shared BaseModel keys.
 */
package com.quadetix.app.model;

import org.json.JSONObject;

/**
 * The logged-in user. JSON keys: id (productId), uid (userId), token, nickname, description,
 * image, subtitle, count, invitation_code, invitation_image.
 */
public class User extends BaseModel {
    public String token;
    public String userId;
    public String nickname;
    public String subtitle;
    public int count;
    public String invitationCode;
    public String invitationImage;

    @Override
    protected void read(JSONObject json) {
        super.read(json);
        token = json.optString("token", null);
        userId = json.optString("uid", null);
        nickname = json.optString("nickname", null);
        // Falls back to the uid read just above, so this must stay after that line; with neither
        // key present it is null.
        subtitle = json.optString("subtitle", userId);
        count = json.optInt("count");
        invitationCode = json.optString("invitation_code", null);
        invitationImage = json.optString("invitation_image", null);
    }

    public static User fromJson(JSONObject json) {
        User user = new User();
        user.read(json);
        return user;
    }
}
