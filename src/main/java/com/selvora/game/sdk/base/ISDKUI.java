/*
 * UI operations BaseSDK needs from its subclass: progress, toasts and hiding the floating view.
 */
package com.selvora.game.sdk.base;

import android.app.Activity;

/**
 * SDK 界面的基本操作
 */
public interface ISDKUI {
    void showProgress(Activity activity, String msg);

    void dismissProgress();

    void showToast(Activity activity, String msg);

    void hideFloatView();
}
