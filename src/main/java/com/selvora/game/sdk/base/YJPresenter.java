/*
 * Keeps login state for BaseSDK: the current user info, token and real-name flag in memory, and
 * the saved account and account history in a private SharedPreferences file named yj_account.
 * Config values come from YJSDKParams, the device id from the secure ANDROID_ID setting, and extra
 * is converted from the login answer's map into a Bundle. Events are handed straight to the game's
 * callback.
 */
package com.selvora.game.sdk.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import com.selvora.game.sdk.YJSDKParams;
import com.selvora.game.sdk.YJToken;
import com.selvora.game.sdk.net.model.AccountInfo;
import com.selvora.game.sdk.net.model.LoginResultBean;
import com.selvora.mobile.utils.Utils;
import com.selvora.mobile.utils.YJSharePreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class YJPresenter implements IPresenter {
    private final Context context;
    private final YJSDKParams params;
    private final ISDKCallBack callBack;
    private final SharedPreferences sp;
    private LoginResultBean userInfo;
    private YJToken token;
    private boolean verified;

    public YJPresenter(Context context, YJSDKParams params, ISDKCallBack callBack) {
        this.context = context;
        this.params = params;
        this.callBack = callBack;
        this.sp = context.getSharedPreferences("yj_account", Context.MODE_PRIVATE);
    }

    @Override
    public AccountInfo getAccount() {
        String name = sp.getString("name", null);
        // No account is offered when no name is saved or when auto-login is off in
        // YJSharePreferences, which defaults to on; the password defaults to an empty string.
        if (name == null || !YJSharePreferences.get(context, "yj_is_auto_login", true)) {
            return null;
        }
        return new AccountInfo(name, sp.getString("password", ""));
    }

    @Override
    public void setAccount(String name, String password) {
        // Moves the account to the front without duplicates: with history [b, a], setAccount("a",
        // p) yields [a with p, b]; the name match is exact and case-sensitive.
        List<AccountInfo> history = getAccountHistory();
        history.removeIf(account -> account.getName().equals(name));
        history.add(0, new AccountInfo(name, password));
        // apply writes to disk in the background, but reads through this SharedPreferences
        // instance see the new values at once.
        sp.edit().putString("name", name).putString("password", password)
                .putString("history", Utils.toJson(history)).apply();
    }

    @Override
    public List<AccountInfo> getAccountHistory() {
        String json = sp.getString("history", null);
        // Copied into an ArrayList because Arrays.asList is fixed-size and setAccount removes and
        // inserts entries.
        return json == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(Utils.fromJson(json, AccountInfo[].class)));
    }

    @Override
    public void setUserInfo(LoginResultBean userInfo) {
        this.userInfo = userInfo;
        // A new user starts unverified, so setRealNameVerified must come after setUserInfo for its
        // value to stick.
        this.verified = false;
    }

    @Override
    public LoginResultBean getUserInfo() {
        return userInfo;
    }

    @Override
    public void setRealNameVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public boolean userRealNameVerified() {
        return verified;
    }

    @Override
    public void setToken(YJToken token) {
        this.token = token;
    }

    @Override
    public YJToken getToken() {
        return token;
    }

    @Override
    public boolean isLogged() {
        // Login state rests on the token alone, not on userInfo.
        return token != null;
    }

    @Override
    public void clear() {
        token = null;
        userInfo = null;
        verified = false;
        // Only the saved name and password are removed; the account history stays.
        sp.edit().remove("name").remove("password").apply();
    }

    @Override
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getAgentId() {
        return params.getString("AGENT_ID");
    }

    @Override
    public String getSiteId() {
        return params.getString("SITE_ID");
    }

    @Override
    public int getChannelId() {
        return params.getInt("CHANNEL_ID");
    }

    @Override
    public String getGameId() {
        return params.getString("GAME_ID");
    }

    @Override
    public Bundle getExtra() {
        Bundle extra = new Bundle();
        if (userInfo != null && userInfo.extra != null) {
            for (Map.Entry<String, Object> e : userInfo.extra.entrySet()) {
                // Booleans, numbers and other non-null values become boolean, int and string
                // entries; numbers are truncated by intValue, so 3.0 gives 3 and 2.7 gives 2, and
                // null values are dropped.
                if (e.getValue() instanceof Boolean) {
                    extra.putBoolean(e.getKey(), (Boolean) e.getValue());
                } else if (e.getValue() instanceof Number) {
                    extra.putInt(e.getKey(), ((Number) e.getValue()).intValue());
                } else if (e.getValue() != null) {
                    extra.putString(e.getKey(), e.getValue().toString());
                }
            }
        }
        return extra;
    }

    @Override
    public boolean hideWindow(boolean hide) {
        // getBoolean gives false when hide_window is missing or not stored as a boolean.
        return hide && getExtra().getBoolean("hide_window");
    }

    @Override
    public void dispatchEvent(int code, Bundle args) {
        if (callBack != null) {
            callBack.onEvent(code, args);
        }
    }
}
