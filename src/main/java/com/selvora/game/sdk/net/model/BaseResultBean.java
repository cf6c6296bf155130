package com.selvora.game.sdk.net.model;

/**
 * 服务器的通用应答：ret 1 为成功，msg 为提示
 */
public class BaseResultBean {
    public int ret;
    public String msg;
}
