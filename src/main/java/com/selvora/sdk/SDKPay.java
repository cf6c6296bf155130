/*
 * Binds the base YJSDKPay payment flow to the YoulianghuiSDK singleton.
 */
package com.selvora.sdk;

import com.selvora.game.sdk.base.ISDK;

public class SDKPay extends YJSDKPay {
    @Override
    protected ISDK getOwnerSDK() {
        return YoulianghuiSDK.getInstance();
    }
}
