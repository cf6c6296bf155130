/*
 * Lists the screens and float-view controls the SDK drives, on top of ISDKUI. YJSDKUIImpl
 * implements it with dialogs built from YJBaseDialog, which send user input back as actions to the
 * listeners added here.
 */
package com.selvora.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.base.IActionListener;
import com.selvora.game.sdk.base.ISDKUI;
import com.selvora.game.sdk.net.model.AccountInfo;
import com.selvora.mobile.dialog.YJLoginDialog;
import com.selvora.mobile.dialog.YJWelcomeDialog;
import com.selvora.mobile.fragment.IDismissListener;

import java.util.List;

/**
 * YJSDK 的界面
 */
public interface YJSDKUI extends ISDKUI {
    /** 界面发出的 action 交给按名称保存的 listener */
    void addActionListener(String name, IActionListener listener);

    /**
     * Greets a returning user by name.
     */
    void showLoginWelcomeToast(Activity activity, String username);

    /** 公告页面，关闭后继续登录 */
    void startGameNotifyActivity(Activity activity, String img);

    /**
     * The listener receives the welcome dialog as the container for each choice.
     */
    void showWelcomeDialog(Activity activity, YJWelcomeDialog.OnLoginClickListener listener);

    /**
     * The register screen sends ACTION_REQUEST_REGISTER_BY_ACCOUNT to the registered action
     * listeners.
     */
    void showRegisterDialog(Activity activity, int type, IActionContainer container);

    /**
     * If container is not null, it is closed with BUTTON_POSITIVE before the login dialog opens.
     */
    void showLoginDialog(Activity activity, String account, String password, boolean auto, List<AccountInfo> accounts,
                         YJLoginDialog.OnClickLoginListener listener, IActionContainer container);

    /**
     * The listener is called when the account screen is dismissed.
     */
    void showAccountDialog(Activity activity, String account, String password, DialogInterface.OnDismissListener listener);

    /** 实名认证，关闭时报告 button，认证成功时为 BUTTON_POSITIVE */
    void showRealNameFragment(Activity activity, int button, boolean cancelable, IDismissListener listener);

    /** 绑定手机，args 的 "IActionContainer.button" 为关闭时报告的按钮 */
    void showBindPhoneFragment(Activity activity, Bundle args);

    /**
     * In YJSDKUIImpl, the float-view methods below do nothing until this has run.
     */
    void createFloatView(Activity activity);

    void updateFloatViewTip(boolean showTip);

    void setFloatViewExtension(Bundle extension);

    /**
     * id is a float menu item id, such as 16 for the account item.
     */
    void setFloatViewMenuVisible(int id, boolean visible);

    void updateFloatViewMenuStatus(int id, boolean showTip);

    /**
     * Applies both the visibility and the tip state to one menu item.
     */
    void notifyFloatViewMenuChanged(int id, boolean visible, boolean showTip);
}
