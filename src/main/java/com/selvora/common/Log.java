/*
 * Thin wrappers over android.util.Log; the one-argument d and w forms use the tag YJSDK, and the
 * two-argument forms pass the caller's tag through unchanged.
 */
package com.selvora.common;

/**
 * SDK 日志，输出到 android.util.Log
 */
public class Log {
    private static final String TAG = "YJSDK";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }
}
