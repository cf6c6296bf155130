/*
 * Single completion hook; flag tells which request finished.
 */
package com.selvora.game.sdk.net;

/**
 * 请求结果回调，result 为解析后的对象，请求失败时为 null
 */
public interface RequestCallback {
    void onRequestFinished(String flag, Object result);
}
