/*
 * Implements the SDK screens as YJBaseDialog instances, plus a single progress dialog and a single
 * float view. Screens send actions through onAction, which passes each one to every listener added
 * with addActionListener. Before a form sends anything, send checks its input fields. The
 * listeners handle success and failure and close the screens with close(which), so each dismiss
 * callback learns the button. The float view also gets this object as its action sender.
 */
package com.selvora.sdk.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.selvora.game.sdk.base.ActionCode;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.base.IActionListener;
import com.selvora.game.sdk.base.IPresenter;
import com.selvora.game.sdk.net.model.AccountInfo;
import com.selvora.mobile.dialog.YJBaseDialog;
import com.selvora.mobile.dialog.YJLoginDialog;
import com.selvora.mobile.dialog.YJWelcomeDialog;
import com.selvora.mobile.fragment.IDismissListener;
import com.selvora.mobile.widget.YJFloatView;
import com.selvora.sdk.YJSDKUI;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YJSDKUIImpl implements YJSDKUI, IActionListener {
    private final IPresenter presenter;
    /**
     * Kept in insertion order; re-adding a name replaces its listener but keeps its original place
     * in the order.
     */
    private final Map<String, IActionListener> listeners = new LinkedHashMap<>();
    private ProgressDialog progress;
    private YJFloatView floatView;

    public YJSDKUIImpl(IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addActionListener(String name, IActionListener listener) {
        listeners.put(name, listener);
    }

    /** 界面发出的 action */
    @Override
    public void onAction(IActionContainer container, int actionCode, Bundle args) {
        // Every listener sees every action, so each must ignore the codes it does not handle.
        for (IActionListener listener : listeners.values()) {
            listener.onAction(container, actionCode, args);
        }
    }

    @Override
    public void showProgress(Activity activity, String msg) {
        // At most one progress dialog exists, because an existing one is dismissed first.
        dismissProgress();
        progress = ProgressDialog.show(activity, null, msg);
    }

    @Override
    public void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
            // Cleared so that a second dismissProgress does nothing.
            progress = null;
        }
    }

    @Override
    public void showToast(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoginWelcomeToast(Activity activity, String username) {
        showToast(activity, "欢迎回来，" + username);
    }

    @Override
    public void startGameNotifyActivity(Activity activity, String img) {
        YJBaseDialog dialog = new YJBaseDialog(activity, "公告");
        // img is shown as text in a TextView.
        dialog.addText("notice_img", img);
        dialog.addButton("close", "关闭", v -> dialog.close(DialogInterface.BUTTON_NEGATIVE));
        // Any dismissal, by the close button or otherwise, sends ACTION_LOGIN so the login
        // continues; which is not checked.
        dialog.setDismissListener(DialogInterface.BUTTON_NEGATIVE, (d, which) -> onAction(dialog, ActionCode.ACTION_LOGIN, new Bundle()));
        dialog.show();
    }

    @Override
    public void showWelcomeDialog(Activity activity, YJWelcomeDialog.OnLoginClickListener listener) {
        new YJWelcomeDialog(activity, listener).show();
    }

    @Override
    public void showRegisterDialog(Activity activity, int type, IActionContainer container) {
        YJBaseDialog dialog = new YJBaseDialog(activity, "注册");
        EditText account = dialog.addEdit("account", "账号", null);
        EditText password = dialog.addEdit("password", "密码", null);
        // Both fields must be filled before ACTION_REQUEST_REGISTER_BY_ACCOUNT is sent, with this
        // dialog as the container the handler closes on success.
        dialog.addButton("register", "注册", v -> send(dialog, ActionCode.ACTION_REQUEST_REGISTER_BY_ACCOUNT,
                ActionCode.Argument.ARGUMENT_KEY_ACCOUNT, account, ActionCode.Argument.ARGUMENT_KEY_PASSWORD, password));
        dialog.show();
    }

    @Override
    public void showLoginDialog(Activity activity, String account, String password, boolean auto, List<AccountInfo> accounts,
                                YJLoginDialog.OnClickLoginListener listener, IActionContainer container) {
        // The previous screen closes first and reports BUTTON_POSITIVE to its dismiss listener.
        if (container != null) {
            container.close(DialogInterface.BUTTON_POSITIVE);
        }
        new YJLoginDialog(activity, account, password, auto, accounts, listener).show();
    }

    @Override
    public void showAccountDialog(Activity activity, String account, String password, DialogInterface.OnDismissListener listener) {
        YJBaseDialog dialog = new YJBaseDialog(activity, "账号信息");
        dialog.addText("account", "账号：" + account);
        dialog.addText("password", "密码：" + password);
        dialog.addButton("ok", "确定", v -> dialog.dismiss());
        // The listener fires on every dismissal, including the one from the OK button.
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    @Override
    public void showRealNameFragment(Activity activity, int button, boolean cancelable, IDismissListener listener) {
        YJBaseDialog dialog = new YJBaseDialog(activity, "实名认证");
        EditText name = dialog.addEdit("real_name", "真实姓名", null);
        EditText idCard = dialog.addEdit("id_card", "身份证号", null);
        dialog.addButton("submit", "提交", v -> send(dialog, ActionCode.ACTION_REQUEST_REALNAME_VERIFY,
                ActionCode.Argument.ARGUMENT_KEY_REAL_NAME, name, ActionCode.Argument.ARGUMENT_KEY_ID_CARD, idCard));
        // This button reports button, while a successful verification closes the dialog with
        // BUTTON_POSITIVE from the action handler.
        dialog.addButton("close", "关闭", v -> dialog.close(button));
        dialog.setCancelable(cancelable);
        // button is also the default code, so a back-key dismissal when cancelable reports button
        // too.
        dialog.setDismissListener(button, listener);
        dialog.show();
    }

    @Override
    public void showBindPhoneFragment(Activity activity, Bundle args) {
        // The title includes the current user's name from the presenter.
        YJBaseDialog dialog = new YJBaseDialog(activity, "绑定手机 " + presenter.getUserInfo().getUname());
        EditText phone = dialog.addEdit("phone", "手机号", null);
        dialog.addButton("get_code", "获取验证码", v -> send(dialog, ActionCode.ACTION_GET_PHONE_VERIFICATION_CODE,
                ActionCode.Argument.ARGUMENT_KEY_PHONE, phone));
        EditText code = dialog.addEdit("code", "验证码", null);
        dialog.addButton("bind", "绑定", v -> send(dialog, ActionCode.ACTION_REQUEST_BIND_PHONE,
                ActionCode.Argument.ARGUMENT_KEY_PHONE, phone, ActionCode.Argument.ARGUMENT_KEY_CODE, code));
        // A missing key gives 0.
        int button = args.getInt("IActionContainer.button");
        dialog.addButton("close", "关闭", v -> dialog.close(button));
        // With no listener, dismissing records which but notifies no one.
        dialog.setDismissListener(button, null);
        dialog.show();
    }

    /** 输入框（键、输入框成对）都已填写时发出 action，否则提示 */
    private void send(YJBaseDialog dialog, int actionCode, Object... keyEdits) {
        Bundle args = new Bundle();
        // keyEdits holds key and EditText pairs; for example, (ARGUMENT_KEY_PHONE, phoneEdit) runs
        // one iteration with i = 0.
        for (int i = 0; i < keyEdits.length; i += 2) {
            EditText edit = (EditText) keyEdits[i + 1];
            // Stops at the first empty field and names it by its hint, such as "请输入手机号"; no action
            // is sent.
            if (TextUtils.isEmpty(edit.getText())) {
                showToast(dialog.getActivity(), "请输入" + edit.getHint());
                return;
            }
            // Values are trimmed before they go into the Bundle.
            args.putString((String) keyEdits[i], edit.getText().toString().trim());
        }
        // Sent with the dialog as the container, so handlers can close it.
        onAction(dialog, actionCode, args);
    }

    @Override
    public void createFloatView(Activity activity) {
        // Built once; later calls keep the existing view, even when given another activity.
        if (floatView == null) {
            floatView = new YJFloatView(activity, this);
            floatView.show();
        }
    }

    @Override
    public void hideFloatView() {
        if (floatView != null) {
            floatView.close(DialogInterface.BUTTON_NEGATIVE);
            // Cleared so that createFloatView can build a new view.
            floatView = null;
        }
    }

    @Override
    public void updateFloatViewTip(boolean showTip) {
        // Updates are dropped when there is no float view.
        if (floatView != null) {
            floatView.setTip(showTip);
        }
    }

    @Override
    public void setFloatViewExtension(Bundle extension) {
        if (floatView != null) {
            floatView.setExtension(extension);
        }
    }

    @Override
    public void setFloatViewMenuVisible(int id, boolean visible) {
        if (floatView != null) {
            floatView.setMenuVisible(id, visible);
        }
    }

    @Override
    public void updateFloatViewMenuStatus(int id, boolean showTip) {
        if (floatView != null) {
            floatView.setMenuTip(id, showTip);
        }
    }

    @Override
    public void notifyFloatViewMenuChanged(int id, boolean visible, boolean showTip) {
        // Each call below checks for the float view on its own.
        setFloatViewMenuVisible(id, visible);
        updateFloatViewMenuStatus(id, showTip);
    }
}
