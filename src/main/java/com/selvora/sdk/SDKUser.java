/*
 * Binds the base YJSDKUser flow to the YoulianghuiSDK singleton, forwarding extra-data submission
 * and activity callbacks to it.
 */
package com.selvora.sdk;

import android.app.Activity;

import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.base.IActivityListener;

public class SDKUser extends YJSDKUser {

    /**
     * The method names that getSupportMethods reports as supported.
     */
    String[] supportedMethods = new String[]{
            "login", "exit", "logout", "submitExtraData"
    };

    @Override
    protected String[] getSupportMethods() {
        return supportedMethods;
    }

    @Override
    protected YoulianghuiSDK getOwnerSDK() {
        return YoulianghuiSDK.getInstance();
    }

    @Override
    public void submitExtraData(Activity activity, YJUserExtraData yjUserExtraData) {
        getOwnerSDK().submitExtraData(activity, yjUserExtraData);
    }

    @Override
    public IActivityListener getActivityListener() {
        // The owner SDK itself serves as the activity listener.
        return getOwnerSDK();
    }

}
