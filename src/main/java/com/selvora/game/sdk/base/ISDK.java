/*
 * Entry points the game reaches through its user and pay objects; in BaseSDK init must come first,
 * since it creates the presenter and connector the other calls use.
 */
package com.selvora.game.sdk.base;

import android.app.Activity;

import com.selvora.game.sdk.YJPayParams;
import com.selvora.game.sdk.YJUserExtraData;

/**
 * YJSDKUser / YJSDKPay 调用的 SDK 接口
 */
public interface ISDK {
    void init(Activity activity, ISDKCallBack callBack);

    void login(Activity activity);

    void logout(Activity activity);

    void exit(Activity activity);

    void submitExtraData(Activity activity, YJUserExtraData extraData);

    void pay(Activity activity, YJPayParams params);
}
