/*
 * Application subclass that loads the SDK config into YJState when the base context is attached,
 * creates the class named by APPLICATION_LISTENER through its no-argument constructor, and
 * forwards attach, create and configuration-change events to it.
 */
package com.selvora.game.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.selvora.common.Log;
import com.selvora.game.sdk.base.IApplicationListener;

/**
 * 清单中的 Application：初始化 YJState，并把生命周期交给配置 APPLICATION_LISTENER 指定的类
 */
public class YJApplication extends Application {
    private IApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Any failure, such as a missing config asset, a missing key or a class that is not an
        // IApplicationListener, is only logged; listener then stays null and the later forwards
        // are skipped.
        try {
            YJState.get().init(this);
            listener = (IApplicationListener) Class.forName(YJState.get().getParams().getString("APPLICATION_LISTENER"))
                    .getDeclaredConstructor().newInstance();
            listener.onProxyAttachBaseContext(base);
        } catch (Exception e) {
            Log.w("YJApplication init error: " + e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (listener != null) {
            listener.onProxyCreate(YJState.get().getParams());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }
}
