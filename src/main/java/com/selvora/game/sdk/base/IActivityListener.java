/*
 * Activity lifecycle hooks the host forwards; BaseSDK uses them to track the current activity.
 */
package com.selvora.game.sdk.base;

import android.app.Activity;

public interface IActivityListener {
    void onCreate(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);
}
