/*
 * Read-only username and password pair, filled by field-level JSON parsing such as Utils.fromJson.
 */
package com.selvora.game.sdk.net.model;

public class FastRegResultBean {
    private String uname, pwd;

    public String getUname() {
        return uname;
    }

    public String getPwd() {
        return pwd;
    }
}
