/*
 * Real-name check reply; its nested data carries a verified flag, a login limit time and a
 * birthday string.
 */
package com.selvora.game.sdk.net.model;

public class RealNameVerifiedResultBean {
    public Data data;

    public static class Data {
        public int isVerified, loginLimitTime;
        public String brithday;
    }
}
