/*
 * Game-facing user API that delegates init, login and logout to the ISDK a subclass provides. exit
 * reaches that ISDK only when "exit" appears in getSupportMethods and otherwise logs a warning;
 * submitExtraData always just logs.
 */
package com.selvora.sdk;

import android.app.Activity;

import com.selvora.common.Log;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.base.IActivityListener;
import com.selvora.game.sdk.base.ISDK;
import com.selvora.game.sdk.base.ISDKCallBack;

import java.util.Arrays;

/**
 * 游戏调用的用户接口
 */
public abstract class YJSDKUser {

    protected abstract String[] getSupportMethods();

    protected abstract ISDK getOwnerSDK();

    public abstract IActivityListener getActivityListener();

    public boolean isSupportMethod(String methodName) {
        // Exact, case-sensitive match against the subclass's array, so "Exit" does not match
        // "exit".
        return Arrays.asList(getSupportMethods()).contains(methodName);
    }

    public void init(Activity activity, ISDKCallBack callBack) {
        getOwnerSDK().init(activity, callBack);
    }

    public void login(Activity activity) {
        getOwnerSDK().login(activity);
    }

    public void logout(Activity activity) {
        getOwnerSDK().logout(activity);
    }

    public void exit(Activity activity) {
        if (isSupportMethod("exit")) {
            getOwnerSDK().exit(activity);
        } else {
            Log.w("exit is not supported");
        }
    }

    public void submitExtraData(Activity activity, YJUserExtraData extraData) {
        Log.w("submitExtraData is not supported");
    }
}
