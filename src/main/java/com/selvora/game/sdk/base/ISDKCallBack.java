package com.selvora.game.sdk.base;

import android.os.Bundle;

import com.selvora.game.sdk.YJToken;

/**
 * 游戏接收 SDK 结果的回调
 */
public interface ISDKCallBack {
    /** 登录结果，失败时为空的 YJToken */
    void onLoginResult(YJToken token);

    void onLogout();

    /** 支付结果，-153 为支付成功 */
    void onPayResult(int code);

    /** IPresenter.dispatchEvent 的事件，10001 为注册，参数键见 ActionCode.Argument */
    void onEvent(int code, Bundle args);
}
