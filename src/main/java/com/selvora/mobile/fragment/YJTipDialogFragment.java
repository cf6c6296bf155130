/*
 * Holds the texts and a positive-button listener, then builds and shows a standard AlertDialog in
 * show. Set the arguments before calling show, because each call builds a new dialog from the
 * current fields; isShowing reports on the most recent one.
 */
package com.selvora.mobile.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 提示框：标题、内容和按钮
 */
public class YJTipDialogFragment {
    private String title, message, negativeText, neutralText, positiveText;
    private DialogInterface.OnClickListener positiveClickListener;
    private AlertDialog dialog;

    public void setDialogArguments(String title, String message, String negativeText, String neutralText, String positiveText) {
        this.title = title;
        this.message = message;
        this.negativeText = negativeText;
        this.neutralText = neutralText;
        this.positiveText = positiveText;
    }

    public void setPositiveClickListener(DialogInterface.OnClickListener listener) {
        this.positiveClickListener = listener;
    }

    public void show(Activity activity) {
        // The negative and neutral buttons have no listener, so tapping them only dismisses the
        // dialog.
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveClickListener)
                .setNegativeButton(negativeText, null)
                .setNeutralButton(neutralText, null)
                .show();
    }

    public boolean isShowing() {
        // False before the first show.
        return dialog != null && dialog.isShowing();
    }
}
