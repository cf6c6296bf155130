/*
 * Holds who is logged in and how: the server's login answer, the token, the real-name flag and the
 * saved credentials, plus the config ids and device id used in requests. YJConnector reads the
 * user name and ids from it for every request.
 */
package com.selvora.game.sdk.base;

import android.os.Bundle;

import com.selvora.game.sdk.YJToken;
import com.selvora.game.sdk.net.model.AccountInfo;
import com.selvora.game.sdk.net.model.LoginResultBean;

import java.util.List;

/**
 * 登录状态：当前用户、token、保存的账号
 */
public interface IPresenter {
    /** 保存的账号；没有、已注销或关闭了自动登录时为 null */
    AccountInfo getAccount();

    /** 保存账号，并放到历史账号的第一位 */
    void setAccount(String name, String password);

    List<AccountInfo> getAccountHistory();

    void setUserInfo(LoginResultBean userInfo);

    LoginResultBean getUserInfo();

    void setRealNameVerified(boolean verified);

    boolean userRealNameVerified();

    void setToken(YJToken token);

    YJToken getToken();

    /**
     * In YJPresenter this is true exactly when a token is stored.
     */
    boolean isLogged();

    /** 清除 token、用户和保存的账号 */
    void clear();

    String getDeviceId();

    String getAgentId();

    String getSiteId();

    int getChannelId();

    String getGameId();

    /** 登录应答中的 extra，不为 null */
    Bundle getExtra();

    /** hide 为 true 且 extra 的 hide_window 为 true 时隐藏悬浮窗 */
    boolean hideWindow(boolean hide);

    void dispatchEvent(int code, Bundle args);
}
