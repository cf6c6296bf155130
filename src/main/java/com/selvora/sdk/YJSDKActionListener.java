/*
 * Turns the action codes that SDK screens send into SDK calls and server requests. Each server
 * request gets a callback from answer, which runs a success step only when the reply's ret is 1
 * and then shows the server message as a toast. Success steps close the screen with
 * BUTTON_POSITIVE and move the login flow forward: logging in after registration, or requesting a
 * token after real-name verification. Codes with no case only log a warning.
 */
package com.selvora.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.selvora.common.Log;
import com.selvora.game.sdk.base.ActionCode;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.base.IActionListener;
import com.selvora.game.sdk.base.IConnector;
import com.selvora.game.sdk.base.IPresenter;
import com.selvora.game.sdk.net.RequestCallback;
import com.selvora.game.sdk.net.model.BaseResultBean;

/**
 * 执行界面发来的 action
 */
class YJSDKActionListener implements IActionListener, ActionCode.Argument {
    private final YJSDK sdk;
    private final IPresenter presenter;
    private final IConnector connector;
    private final YJSDKUI ui;

    YJSDKActionListener(YJSDK sdk, IPresenter presenter, IConnector connector, YJSDKUI ui) {
        this.sdk = sdk;
        this.presenter = presenter;
        this.connector = connector;
        this.ui = ui;
    }

    @Override
    public void onAction(final IActionContainer container, int actionCode, Bundle args) {
        // The activity comes from sdk.getActivity for the container, and the login, switch and
        // register steps use it.
        final Activity activity = sdk.getActivity(container);
        switch (actionCode) {
            case ActionCode.ACTION_LOGIN: // 公告关闭后继续登录
                // YJSDKUIImpl sends this when the notice dialog is dismissed, to resume the login.
                sdk.doLogin(activity);
                break;
            case ActionCode.ACTION_SWITCH_ACCOUNT:
                // The float view's account item sends this.
                sdk.switchUser(activity);
                break;
            case ActionCode.ACTION_REQUEST_REGISTER_BY_ACCOUNT:
                // Both come from the register dialog, which sends them only when both fields are
                // filled.
                final String name = args.getString(ARGUMENT_KEY_ACCOUNT), password = args.getString(ARGUMENT_KEY_PASSWORD);
                connector.register(name, password, answer(container, () -> {
                    // Order matters: the register screen closes and the event is dispatched before
                    // logging in with the same name and password.
                    container.close(DialogInterface.BUTTON_POSITIVE);
                    sdk.dispatchRegisterEvent(name, actionCode);
                    sdk.requestLogin(activity, name, password, null);
                }));
                break;
            case ActionCode.ACTION_REQUEST_REALNAME_VERIFY:
                connector.requestRealNameVerify(args.getString(ARGUMENT_KEY_REAL_NAME), args.getString(ARGUMENT_KEY_ID_CARD), answer(container, () -> {
                    // Recorded in the presenter before the screen closes and the token request
                    // starts.
                    presenter.setRealNameVerified(true);
                    container.close(DialogInterface.BUTTON_POSITIVE);
                    sdk.requestToken(presenter.getUserInfo());
                }));
                break;
            case ActionCode.ACTION_GET_PHONE_VERIFICATION_CODE:
                // No success step, so the reply only produces a toast.
                connector.getPhoneVerificationCode(args.getString(ARGUMENT_KEY_PHONE), answer(container, null));
                break;
            case ActionCode.ACTION_REQUEST_BIND_PHONE:
                connector.requestBindPhone(args.getString(ARGUMENT_KEY_PHONE), args.getString(ARGUMENT_KEY_CODE), answer(container, () -> {
                    // Sets the flag on the presenter's user info object in place, then closes the
                    // screen.
                    presenter.getUserInfo().bind_phone = 1;
                    container.close(DialogInterface.BUTTON_POSITIVE);
                }));
                break;
            default:
                Log.w("YJSDKActionListener: no handler for action " + actionCode);
        }
    }

    /** 服务器应答：ret 为 1 时执行 onSuccess；有提示时显示 */
    private RequestCallback answer(final IActionContainer container, final Runnable onSuccess) {
        // flag is not read; success depends only on ret.
        return (flag, result) -> {
            // The cast expects a BaseResultBean or a subclass; any other result type throws
            // ClassCastException.
            BaseResultBean bean = (BaseResultBean) result;
            // onSuccess runs before the toast, so the container may already be closed when its
            // activity is read below.
            if (bean != null && bean.ret == 1 && onSuccess != null) {
                onSuccess.run();
            }
            // A null reply shows a fixed retry prompt; otherwise the server's msg is shown on
            // success and failure alike.
            String msg = bean == null ? "请求失败，请重试！" : bean.msg;
            // A null or empty msg shows no toast.
            if (!TextUtils.isEmpty(msg)) {
                ui.showToast(container.getActivity(), msg);
            }
        };
    }
}
