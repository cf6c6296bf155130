/*
 * Login reply that adds user name, session id, verification and phone-binding flags and a
 * free-form extra map to the common ret and msg fields.
 */
package com.selvora.game.sdk.net.model;

import java.util.Map;

public class LoginResultBean extends BaseResultBean {
    public String uname, sessionid;
    public int check_verified, bind_phone;
    public Map<String, Object> extra;

    public String getUname() {
        return uname;
    }

    public String getSessionid() {
        return sessionid;
    }

    public int getCheck_verified() {
        return check_verified;
    }

    public int getBindPhone() {
        return bind_phone;
    }
}
