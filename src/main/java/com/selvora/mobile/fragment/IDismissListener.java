/*
 * Callback for a closed SDK screen that tells it which button code closed the screen.
 */
package com.selvora.mobile.fragment;

import android.content.DialogInterface;

public interface IDismissListener {
    /** which 为关闭界面的按钮，如 DialogInterface.BUTTON_POSITIVE */
    void onDismiss(DialogInterface dialogInterface, int which);
}
