/*
 * Forwards the game's pay calls to the ISDK that a subclass supplies through getOwnerSDK.
 */
package com.selvora.sdk;

import android.app.Activity;

import com.selvora.game.sdk.YJPayParams;
import com.selvora.game.sdk.base.ISDK;

/**
 * 游戏调用的支付接口，结果见 ISDKCallBack.onPayResult
 */
public abstract class YJSDKPay {

    protected abstract ISDK getOwnerSDK();

    public void pay(Activity activity, YJPayParams params) {
        getOwnerSDK().pay(activity, params);
    }
}
