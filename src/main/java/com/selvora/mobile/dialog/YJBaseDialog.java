/*
 * Builds a dialog whose content is one vertical LinearLayout; views are appended in call order and
 * tagged so they can be found later. close(which) records a button code before dismissing, and the
 * listener installed by setDismissListener reports that code. Any other dismissal reports the
 * default code passed to setDismissListener. Subclasses and YJSDKUIImpl build each SDK screen from
 * these add methods.
 */
package com.selvora.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.mobile.fragment.IDismissListener;

/**
 * SDK 界面：竖排的文字、输入框和按钮，控件以 tag 查找
 */
public class YJBaseDialog extends Dialog implements IActionContainer {
    protected final Activity activity;
    private final LinearLayout layout;
    /**
     * Button code reported on dismiss; close and the dismiss listener share it.
     */
    private int which;

    public YJBaseDialog(Activity activity, String title) {
        super(activity);
        this.activity = activity;
        setTitle(title);
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is in pixels, so the inset does not scale with screen density.
        layout.setPadding(32, 32, 32, 32);
        setContentView(layout);
    }

    public TextView addText(String tag, String text) {
        return add(new TextView(activity), tag, text);
    }

    public EditText addEdit(String tag, String hint, String text) {
        EditText edit = add(new EditText(activity), tag, text);
        edit.setHint(hint);
        return edit;
    }

    public Button addButton(String tag, String text, View.OnClickListener listener) {
        Button button = add(new Button(activity), tag, text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Generic so callers get the concrete type back; for example, YJLoginDialog adds a CheckBox
     * and calls setChecked on the result.
     */
    protected <V extends TextView> V add(V view, String tag, String text) {
        view.setTag(tag);
        view.setText(text);
        layout.addView(view);
        return view;
    }

    /** 关闭时以 which 通知 listener；which 初始为 button */
    public void setDismissListener(int button, final IDismissListener listener) {
        // Resets which, so calling this after close discards the code that close recorded.
        this.which = button;
        // The lambda reads the field when the dialog is dismissed rather than capturing button,
        // which is what lets close override the code.
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss(dialog, which);
            }
        });
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void close(int which) {
        // Set before dismiss so the dismiss listener reads this value and not the default.
        this.which = which;
        dismiss();
    }
}
