/*
 * Stand-in for the ad tracker's SDK (not served by Maven Central): it logs each action it is given
 * and keeps it in ACTIONS, where a test can read it. Nothing is sent anywhere.
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {
    /** Each action as "TYPE" or "TYPE {params}", in the order given; "INIT actionSetId" for init. */
    public static final List<String> ACTIONS = new ArrayList<>();

    public static void init(Context context, String actionSetId, String appSecretKey) {
        record("INIT " + actionSetId);
    }

    public static void logAction(String type) {
        record(type);
    }

    public static void logAction(String type, JSONObject params) {
        record(type + " " + params);
    }

    static void record(String action) {
        Log.i("GDTAction", action);
        ACTIONS.add(action);
    }
}
