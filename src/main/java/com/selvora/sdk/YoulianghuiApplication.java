/*
 * Application-level lifecycle listener; each of its three callbacks only writes a log line under
 * one fixed tag.
 */
package com.selvora.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.selvora.game.sdk.YJSDKParams;
import com.selvora.game.sdk.base.IApplicationListener;

/**
 * Application 生命周期回调
 *
 */
public class YoulianghuiApplication implements IApplicationListener {

    @Override
    public void onProxyCreate(YJSDKParams sdkConfig) {
        // Logged at error level, while the other two callbacks use info.
        Log.e("YoulianghuiSDK", "onProxyCreate: ");
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.i("YoulianghuiSDK", "onProxyAttachBaseContext");

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        Log.i("YoulianghuiSDK", "onProxyConfigurationChanged");

    }
}
