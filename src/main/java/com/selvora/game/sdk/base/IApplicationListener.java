/*
 * Application lifecycle calls forwarded by YJApplication: attach first, then create with the
 * loaded config, then configuration changes.
 */
package com.selvora.game.sdk.base;

import android.content.Context;
import android.content.res.Configuration;

import com.selvora.game.sdk.YJSDKParams;

public interface IApplicationListener {
    void onProxyCreate(YJSDKParams sdkConfig);

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);
}
