/*
 * Shows three buttons that forward the login, register and guest choices to the listener. Each
 * passes the dialog itself as the container, so the handler can close it or use its activity.
 */
package com.selvora.mobile.dialog;

import android.app.Activity;

import com.selvora.game.sdk.base.IActionContainer;

/**
 * 欢迎页：登录、注册、游客
 */
public class YJWelcomeDialog extends YJBaseDialog {

    public interface OnLoginClickListener {
        void onClickLogin(IActionContainer container);

        void onClickRegister(IActionContainer container);

        void onClickGuest(IActionContainer container);
    }

    public YJWelcomeDialog(Activity activity, final OnLoginClickListener listener) {
        super(activity, "欢迎");
        addButton("login", "登录", v -> listener.onClickLogin(this));
        addButton("register", "注册", v -> listener.onClickRegister(this));
        addButton("guest", "游客", v -> listener.onClickGuest(this));
    }
}
