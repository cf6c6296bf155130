/*
 * Stand-in for the ad tracker's SDK helpers: each call is recorded through GDTAction.
 */
package com.qq.gdt.action;

/**
 * Builds one text line per call; checkout drops isVirtual and method.
 */
public class ActionUtils {

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency, int value, boolean success) {
        GDTAction.record("PURCHASE " + type + "/" + name + "/" + id + " x" + num + " " + channel + " " + value + " " + currency + " " + success);
    }

    public static void onCheckout(String type, String name, String id, int num, boolean isVirtual, String method, String currency, boolean success) {
        GDTAction.record("COMPLETE_ORDER " + type + "/" + name + "/" + id + " x" + num + " " + currency + " " + success);
    }
}
