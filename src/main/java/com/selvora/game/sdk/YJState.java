/*
 * Process-wide singleton holding the application context and the config loaded from it; init must
 * run first, because getParams returns null before it and getServerDomain and getCallbackDomain
 * then throw NullPointerException.
 */
package com.selvora.game.sdk;

import android.content.Context;

import java.io.IOException;

/**
 * SDK 全局状态：应用上下文与配置
 */
public class YJState {
    private static final YJState instance = new YJState();
    private Context applicationContext;
    private YJSDKParams params;

    public static YJState get() {
        return instance;
    }

    public void init(Context application) throws IOException {
        this.applicationContext = application;
        this.params = new YJSDKParams(application);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public YJSDKParams getParams() {
        return params;
    }

    public String getServerDomain() {
        return params.getString("SERVER_DOMAIN");
    }

    public String getCallbackDomain() {
        return params.getString("CALLBACK_DOMAIN");
    }
}
