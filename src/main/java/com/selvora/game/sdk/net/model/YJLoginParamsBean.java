/*
 * Immutable set of six strings sent as the JSON body of a token request; it has no getters.
 */
package com.selvora.game.sdk.net.model;

/**
 * 请求 token 的参数，以 JSON 发送
 */
public class YJLoginParamsBean {
    /**
     * A field-based serializer such as Utils.toJson uses these names as the JSON keys, so renaming
     * one changes the request.
     */
    private final String uname, sessionid, deviceId, agentId, siteId, channelId;

    public YJLoginParamsBean(String uname, String sessionid, String deviceId, String agentId, String siteId, String channelId) {
        this.uname = uname;
        this.sessionid = sessionid;
        this.deviceId = deviceId;
        this.agentId = agentId;
        this.siteId = siteId;
        this.channelId = channelId;
    }
}
