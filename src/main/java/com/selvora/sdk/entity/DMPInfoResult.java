/*
 * Reply with a code, a message and a nested action-set id and app secret strings.
 */
package com.selvora.sdk.entity;

public class DMPInfoResult {
    public int code;
    public String msg;
    public DMPData data;

    public static class DMPData {
        public String actionSetID, appSecret;
    }
}
