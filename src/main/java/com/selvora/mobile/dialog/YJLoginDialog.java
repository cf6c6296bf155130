/*
 * Login dialog with account and password fields prefilled by the caller, an auto-login box and one
 * button per saved account that copies its name and password into the fields. The login button
 * passes the entered values, the checkbox state and the dialog to the listener. The button
 * disables itself on each click; hideProgress re-enables it for another attempt, and close
 * dismisses the dialog.
 */
package com.selvora.mobile.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selvora.game.sdk.net.model.AccountInfo;

import java.util.List;

/**
 * 登录框：账号、密码、自动登录，可选择保存的账号
 */
public class YJLoginDialog extends YJBaseDialog {

    public interface OnClickLoginListener {
        void onClick(String name, String password, boolean isAuto, YJLoginDialog dialog);
    }

    private final Button loginButton;

    public YJLoginDialog(Activity activity, String account, String password, boolean auto,
                         List<AccountInfo> accounts, final OnClickLoginListener listener) {
        super(activity, "登录");
        final EditText accountEdit = addEdit("account", "账号", account);
        final EditText passwordEdit = addEdit("password", "密码", password);
        final CheckBox autoBox = add(new CheckBox(activity), "auto_login", "自动登录");
        autoBox.setChecked(auto);
        // A null list just shows no saved-account buttons.
        if (accounts != null) {
            for (final AccountInfo info : accounts) {
                addButton("history_" + info.getName(), info.getName(), v -> {
                    accountEdit.setText(info.getName());
                    passwordEdit.setText(info.getPassword());
                });
            }
        }
        loginButton = addButton("login", "登录", v -> {
            // Disabled first so repeat taps cannot send a second request while one is pending.
            v.setEnabled(false);
            listener.onClick(accountEdit.getText().toString(), passwordEdit.getText().toString(), autoBox.isChecked(), this);
        });
        // The back key and outside taps do not dismiss it, so it stays until close or close(int)
        // is called.
        setCancelable(false);
    }

    public void hideProgress() {
        loginButton.setEnabled(true);
    }

    public void close() {
        dismiss();
    }
}
