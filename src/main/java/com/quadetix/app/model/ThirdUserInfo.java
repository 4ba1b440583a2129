package com.quadetix.app.model;

import java.io.Serializable;

/**
 * An account from a third-party sign-in, kept while it is registered.
 */
public class ThirdUserInfo implements Serializable {
    /**
     * Every field must stay serializable; String and int are.
     */
    public String openID;
    public String username;
    public String avatar;
    public int loginType;
}
