/*
 * Keeps small per-user and per-game records in one private preferences file: login counts, the
 * last time the bind-phone tip was shown, the last day the menu dot was shown, and boolean flags.
 * Writes use apply, so they are asynchronous but visible to later reads in the same process. The
 * check methods isOverTime and getLastShowMenuTime also write, so each call that returns true
 * starts a new waiting period.
 */
package com.selvora.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK 本地记录
 */
public class YJSharePreferences {
    private static final String NAME = "yj_sdk";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /** 账号在本机的登录次数加一 */
    public static void setLoginCount(Context context, String user) {
        // The key ends with the user name, so each account counts separately; the first call
        // stores 1.
        sp(context).edit().putInt("login_count_" + user, getLoginCount(context, user) + 1).apply();
    }

    public static int getLoginCount(Context context, String user) {
        return sp(context).getInt("login_count_" + user, 0);
    }

    /** 账号第一次在本机登录 */
    public static boolean isFirstAccount(Context context, String user) {
        // True while the count is 0 or 1, that is, until the second setLoginCount for this user.
        return getLoginCount(context, user) <= 1;
    }

    /** 距上次显示绑定手机提示已超过 hours 小时；超过时记下本次显示的时间 */
    public static boolean isOverTime(Context context, String user, int hours) {
        long now = System.currentTimeMillis();
        // Multiplying by a long keeps the product from overflowing int; 24 hours is 86,400,000 ms.
        // With no stored time, the default 0 makes the first call return true.
        if (now - sp(context).getLong("bind_phone_tip_time_" + user, 0) < hours * 3600000L) {
            return false;
        }
        // The time is recorded only when returning true, so the next true comes at least hours
        // after this one.
        sp(context).edit().putLong("bind_phone_tip_time_" + user, now).apply();
        return true;
    }

    /** 公众号菜单的小红点每天显示一次 */
    public static boolean getLastShowMenuTime(Context context, String gameId) {
        // The date is formatted in the device's default time zone, so the day changes at local
        // midnight.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String key = "last_show_menu_" + gameId;
        if (today.equals(sp(context).getString(key, ""))) {
            return false;
        }
        // Stores today, so later calls return false until the date string changes.
        sp(context).edit().putString(key, today).apply();
        return true;
    }

    /** 账号菜单的小红点，点开账号菜单后不再显示 */
    public static boolean isShowMyAccountRedP(Context context) {
        // Defaults to true; YJFloatView stores false when its account item is tapped.
        return get(context, "yj_my_account_red_p", true);
    }
}
