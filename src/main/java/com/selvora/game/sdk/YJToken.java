/*
 * Login token with no setters, filled by Gson when YJConnector parses the token answer; a userID
 * of 0, as in new YJToken(), counts as failure.
 */
package com.selvora.game.sdk;

/**
 * 登录结果；空对象表示登录失败
 */
public class YJToken {
    private int userID;
    private String username;
    private String token;

    public int getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public boolean isSuc() {
        return userID != 0;
    }

    @Override
    public String toString() {
        return "YJToken{userID=" + userID + ", username=" + username + ", token=" + token + "}";
    }
}
