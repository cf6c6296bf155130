/*
 * Drives the login flow on top of BaseSDK. login first asks the connector whether a notice image
 * must be shown; otherwise doLogin auto-logs in with the presenter's saved account, or shows a
 * login dialog built from local history, falling back to a random guest account. requestLogin
 * stores the user info and credentials on success, then shows real-name verification or calls
 * requestToken. BaseSDK reports back through onLoginResult, onRealNameStateResult and
 * onPostAntiAddictionInterrupt, which end in showFloatView or a logout. The isLogging flag is set
 * before each request and cleared in its callback, and every step shows progress or dialogs
 * through the UI built in onPostInit.
 */
package com.selvora.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.selvora.common.Log;
import com.selvora.common.ResLoader;
import com.selvora.game.sdk.YJSDKParams;
import com.selvora.game.sdk.YJToken;
import com.selvora.game.sdk.base.ActionCode;
import com.selvora.game.sdk.base.BaseSDK;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.net.DefaultCallback;
import com.selvora.game.sdk.net.RequestCallback;
import com.selvora.game.sdk.net.model.AccountInfo;
import com.selvora.game.sdk.net.model.FastRegResultBean;
import com.selvora.game.sdk.net.model.LoginResultBean;
import com.selvora.game.sdk.net.model.RealNameVerifiedResultBean;
import com.selvora.game.sdk.net.model.ShowPopImgResultBean;
import com.selvora.game.sdk.net.model.YJLoginParamsBean;
import com.selvora.mobile.dialog.YJLoginDialog;
import com.selvora.mobile.dialog.YJWelcomeDialog;
import com.selvora.mobile.fragment.IDismissListener;
import com.selvora.mobile.fragment.YJTipDialogFragment;
import com.selvora.mobile.utils.Utils;
import com.selvora.mobile.utils.YJSharePreferences;
import com.selvora.sdk.impl.YJSDKUIImpl;

import java.util.List;

/**
 * YJSDK : 登陆相关操作类
 */
class YJSDK extends BaseSDK {


    /**
     * Built once in onPostInit and returned by getOwnerUI, so it is null until initialisation has
     * run.
     */
    private YJSDKUI ui;
    private static YJSDK instance;

    /**
     * True while a notice, history, random-account or login request is outstanding; login returns
     * early while it is set, so a second call does not start a parallel flow.
     */
    private boolean isLogging = false;

    /**
     * Written through setShowAccountState: set after a guest account logs in, and reset before the
     * account dialog opens.
     */
    private boolean isShowAccount = false;
    /**
     * Set when the anti-addiction check fails. The next login call clears it and returns without
     * logging in, so the relogin that follows the forced logout stops at the time-limit tip.
     */
    private boolean isAntiAddictionLimit = false;
    /**
     * Preference key that requestLogin saves as false after every successful login.
     */
    static final String IS_FIRST_LOGIN = "YJSDK.yj_first_login";

    /**
     * Lazily created singleton: the first call builds it and later calls return the same object.
     */
    public static YJSDK getInstance() {
        if (instance == null) {
            instance = new YJSDK();
        }
        return instance;
    }

    /**
     * Builds the UI and registers the action listener under a fixed key; the null check keeps
     * repeated init calls from registering a second listener. Always returns true.
     */
    @Override
    protected boolean onPostInit(YJSDKParams params) {
        if (ui == null) {
            ui = new YJSDKUIImpl(iPresenter);
            ui.addActionListener("YJSDKActionListener", new YJSDKActionListener(this, iPresenter, iConnector, ui));
        }
        return true;
    }

    @Override
    protected YJSDKUI getOwnerUI() {
        return ui;
    }

    /**
     * 登陆
     */
    @Override
    public void login(final Activity activity) {
        Log.d("YJSDK:login");

        // Anti-addiction guard: either the flag left by a failed check or isShowTimeLimitTips ends
        // the login here, after hiding any progress. The flag is reset, so only one login call is
        // absorbed.
        if (isAntiAddictionLimit || isShowTimeLimitTips()) { //时间达到限制
            isAntiAddictionLimit = false;
            getOwnerUI().dismissProgress();
            return;
        }

        if (isLogging) {
            Log.w("YJSDK:logging");
            return;
        }

        // Set before the notice request so that a repeat call during the request is rejected
        // above.
        isLogging = true;

        // 获取公告，需要展示时打开公告页面
        getOwnerUI().showProgress(activity, "正在加载数据...");

        // A result with show == 1 opens the notice page instead of logging in, and clears
        // isLogging so login can be called again afterwards. A null result or any other show value
        // goes straight to doLogin.
        iConnector.getShowPopImage(new RequestCallback() {
            @Override
            public void onRequestFinished(String flag, Object object) {
                getOwnerUI().dismissProgress();
                ShowPopImgResultBean result = (ShowPopImgResultBean) object;
                if (result != null && result.getShow() == 1) {
                    isLogging = false;
                    getOwnerUI().hideFloatView();
                    getOwnerUI().startGameNotifyActivity(activity, result.getImg());
                } else {
                    doLogin(activity);
                }
            }
        });
    }

    /**
     * 执行登陆操作
     * 1. 有上次登录的账号 -> 自动登陆 requestLogin
     * 2. 没有 -> 进入登陆界面 startLauncher
     *
     * @param activity 当前activity
     */
    void doLogin(final Activity activity) {
        // With a saved account, the presenter's name and password go straight to requestLogin with
        // no callback; otherwise the history-based login dialog opens with no welcome page.
        if (iPresenter.getAccount() != null) {
            requestLogin(activity, iPresenter.getAccount().getName(), iPresenter.getAccount().getPassword(), null);
        } else {
            startLauncher(activity, false);
        }
    }

    /**
     * 进入登陆界面
     *
     * @param activity  当前activity
     * @param userGuide 是否弹出欢迎页面
     */
    private void startLauncher(final Activity activity, boolean userGuide) {

        // In the calls shown, userGuide is false, so the welcome dialog is reached only when a
        // caller passes true.
        if (userGuide) {
            showWelcomeDialog(activity);
        } else {
            showLogin(activity, null);
        }
    }

    /**
     * 展示欢迎页面
     *
     * @param activity
     */
    private void showWelcomeDialog(final Activity activity) {
        // Cleared because the flow now waits on the user; the login and guest buttons start
        // requests that set it again.
        isLogging = false;
        getOwnerUI().showWelcomeDialog(activity, new YJWelcomeDialog.OnLoginClickListener() {
            @Override
            public void onClickLogin(IActionContainer container) {
                showLogin(activity, container);
            }

            @Override
            public void onClickRegister(IActionContainer container) {
                getOwnerUI().showRegisterDialog(activity, 0, container);
            }

            @Override
            public void onClickGuest(IActionContainer container) {
                // No callback is passed, so guestLogin both announces the registration and logs
                // the new guest in.
                guestLogin(activity, null);
            }
        });
    }

    /**
     * Fetches local account history. The first entry with a non-empty name prefills the login
     * dialog, which also receives the full list. Otherwise a guest account is requested, and its
     * name and password (or empty strings if either is missing) prefill the dialog with no list.
     */
    private void showLogin(final Activity activity, final IActionContainer container) {
        // 从本地找历史账号列表，1、有，取第一个、账号和密码，展示登录窗口。2、没有，游客直接登录
        getOwnerUI().showProgress(activity, "正在加载数据...");
        isLogging = true;
        iConnector.getHistoryAccount(activity, new RequestCallback() {
            @Override
            public void onRequestFinished(String flag, Object object) {
                // Cleared as soon as history arrives; the progress shown above stays until
                // showLoginDialog or guestLogin dismisses it.
                isLogging = false;
                List<AccountInfo> accountInfoList = (List<AccountInfo>) object;
                AccountInfo firstAccount = Utils.getElementByList(accountInfoList, 0);
                if (firstAccount != null && !TextUtils.isEmpty(firstAccount.getName())) {//存在Ｉｄ记录
                    String account = firstAccount.getName();
                    String password = firstAccount.getPassword();
                    showLoginDialog(activity, account, password, accountInfoList, container);
                } else {//游客
                    guestLogin(activity, new DefaultCallback<FastRegResultBean>() {
                        @Override
                        public void onResult(String flag, FastRegResultBean object) {
                            String account = "";
                            String password = "";
                            if (object != null && !TextUtils.isEmpty(object.getUname()) && !TextUtils.isEmpty(object.getPwd())) {
                                account = object.getUname();
                                password = object.getPwd();
                            }
                            showLoginDialog(activity, account, password, null, container);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches a random account. With a callback, the result is handed over unchanged. Without one,
     * a complete name and password are announced as registration event code 0 and logged in, and a
     * successful login marks the account for the account dialog. A null result or a missing field
     * falls back to the login dialog through startLauncher.
     */
    void guestLogin(final Activity activity, final DefaultCallback<FastRegResultBean> callback) {
        //游客登陆流程
        isLogging = true;
        getRandomAccount(activity, new DefaultCallback<FastRegResultBean>() {
            @Override
            public String getNullTips() {
                return "没有获得默认账号";
            }

            @Override
            public void onResult(String flag, FastRegResultBean result) {
                // Flag and progress are reset before branching, so a passed callback finds the UI
                // idle.
                isLogging = false;
                getOwnerUI().dismissProgress();
                if (callback != null) {
                    callback.onResult(flag, result);
                } else {
                    if (result != null && !TextUtils.isEmpty(result.getUname()) && !TextUtils.isEmpty(result.getPwd())) {
                        String uname = result.getUname();
                        String pwd = result.getPwd();
                        dispatchRegisterEvent(uname, 0);

                        requestLogin(activity, uname, pwd, new RequestCallback() {
                            @Override
                            public void onRequestFinished(String flag, Object object) {
                                LoginResultBean result = (LoginResultBean) object;
                                if (result != null && result.ret == 1) {
                                    setShowAccountState(true);
                                }
                            }
                        });
                    } else {
                        startLauncher(activity, false);
                    }
                }
            }
        });
    }

    /**
     * Packs the account name and action code into a Bundle and dispatches it to the presenter as
     * event 10001; both guest paths send code 0.
     */
    void dispatchRegisterEvent(String uname, int code) {
        Bundle bundle = new Bundle();
        bundle.putString(ActionCode.Argument.ARGUMENT_KEY_ACCOUNT, uname);
        bundle.putInt(ActionCode.Argument.ARGUMENT_KEY_ACTION_CODE, code);
        iPresenter.dispatchEvent(10001, bundle);
    }

    void setShowAccountState(boolean show) {
        this.isShowAccount = show;
    }

    /**
     * Returns false as written; showFloatView opens the account dialog only when this returns
     * true, so subclasses override it to enable that path.
     */
    protected boolean isShowAccount() {
        return false;
    }

    //显示账号密码
    private void showAccountDialog(Activity activity, final String account, final String password) {
        // State is reset before the dialog opens; dismissing the dialog runs the bind-phone tip
        // check for the same account.
        setShowAccountState(false);
        getOwnerUI().showAccountDialog(activity, account, password, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showBindPhoneTips(activity, account);
            }
        });
    }

    /**
     * 默认账号,游客账号
     *
     * @param activity 当前activity
     * @param callback 回调函数
     */
    void getRandomAccount(Activity activity, final RequestCallback callback) {
        // The progress shown here stays visible until the callback dismisses it, as guestLogin's
        // callback does.
        getOwnerUI().showProgress(activity, "正在加载数据...");
        iConnector.getRandomAccount(activity, callback);
    }

    /**
     * 登录请求，请求登录接口并在view层更新UI，保存当前登录的账号和密码。登录成功后需要实名认证时弹出实名认证窗口，否则请求token。
     *
     * @param activity  加载时 用到activity
     * @param name      账号
     * @param password  密码
     * @param yjCallBack 登录请求回调
     */
    void requestLogin(final Activity activity, final String name, final String password, final RequestCallback yjCallBack) {

        Log.d("YJRequestLogin ");

        // Set for the duration of the request; the callback clears it before anything else.
        isLogging = true;

        getOwnerUI().showProgress(activity, "正在登录...");
        // On success, user info and credentials are stored before the real-name branch; the saved
        // credentials are what doLogin reuses next time.
        iConnector.login(activity, name, password, new DefaultCallback<LoginResultBean>() {
            @Override
            public void onResult(String flag, LoginResultBean result) {
                isLogging = false;

                getOwnerUI().dismissProgress();
                getOwnerUI().hideFloatView();

                if (result != null && result.ret == 1) {//登陆成功

                    iPresenter.setUserInfo(result);

                    iPresenter.setAccount(name, password);

                    YJSharePreferences.save(activity, IS_FIRST_LOGIN, false);

                    // Opens the dialog only when the server asks for verification (check value 1
                    // or 2) and the presenter reports the user unverified; every other success
                    // requests the token at once.
                    if (needRealNameVerified(result) && !iPresenter.userRealNameVerified()) {//实名验证：未验证
                        showRealNameVerifyDialog(activity, result);
                    } else {
                        requestToken(result);
                    }

                } else {//登陆失败
                    // Failure clears all stored state and, if a game callback is set, reports an
                    // empty YJToken to it.
                    Log.d("requestLogin Error");
                    clearAll();
                    if (sdkCallBack != null) {
                        sdkCallBack.onLoginResult(new YJToken());
                    }
                }

                // The caller's callback runs after both branches, with a result that may be null,
                // so callers check ret themselves.
                if (yjCallBack != null) {
                    yjCallBack.onRequestFinished(flag, result);
                }
            }
        });
    }




    /**
     * 检测是否需要实名认证
     * @param result 玩家登录接口返回的信息
     * @return 是否实名校验
     */
    private boolean needRealNameVerified(LoginResultBean result) {
        // Values 1 and 2 both need verification, and showRealNameVerifyDialog treats them
        // differently. Example: 0 gives false, 2 gives true.
        return result.getCheck_verified() == 1 || result.getCheck_verified() == 2;
    }

    /**
     * 请求token
     * @param result 玩家登录接口返回的信息
     */
    void requestToken(LoginResultBean result) {
        // Combines the login result's name and session id with the presenter's device, agent, site
        // and channel ids. The channel id becomes a string by concatenation, and the whole bean is
        // sent as JSON.
        YJLoginParamsBean loginParamsBean = new YJLoginParamsBean(result.getUname(), result.getSessionid(),
                iPresenter.getDeviceId(),
                iPresenter.getAgentId(),
                iPresenter.getSiteId(), "" + iPresenter.getChannelId());
        String loginValue = Utils.toJson(loginParamsBean);
        Log.d("YJLoginParam: " + loginValue);

        Log.d("request token");

        getOwnerUI().showProgress(getMainActivity(), "正在登录...");

        iConnector.requestToken(loginValue);
    }

    /**
     * Prefers the container's activity and falls back to the main activity when the container or
     * its activity is null.
     */
    protected Activity getActivity(IActionContainer container) {
        return container != null && container.getActivity() != null ? container.getActivity() : getMainActivity();
    }

    @Override
    protected void onLoginResult(boolean success) {

        // Only a successful login moves on to the real-name state query; a failure does nothing
        // here.
        if (success) { //请求实名认证
            checkRealNameState();
        }
    }

    @Override
    protected void onRealNameStateResult(boolean success, RealNameVerifiedResultBean result) {
        if (success) {
            // A verified user with loginLimitTime 1 goes through the anti-addiction check, with
            // the token's user id and the birthday passed as strings. Any other combination shows
            // the float view at once, and a failed query logs out.
            if (result.data.isVerified == 1 && result.data.loginLimitTime == 1) {// 去得防沉条件验证
                antiAddictionInterrupt(String.valueOf(iPresenter.getToken().getUserID()),
                        String.valueOf(result.data.brithday),
                        null);
            } else { //不进行防沉界面展示
                showFloatView();
            }
        } else {
            logout(getMainActivity());
        }
    }

    @Override
    protected void onPostAntiAddictionInterrupt(boolean success, int ret, String thirdLoginToken) {
        if (success) {
            showFloatView();
        } else {
            // Set before logging out, so the login call in the logout callback, made after the
            // time-limit tip, is absorbed by the guard at the top of login.
            isAntiAddictionLimit = true;
            logout(getMainActivity(), new RequestCallback() {
                @Override
                public void onRequestFinished(String flag, Object object) {
                    showTimeLimitTips(getMainActivity());
                    YJSDK.this.login(getMainActivity());
                }
            });
        }
    }

    /**
     * 登录成功后展示悬浮窗及相关提示
     */
    private void showFloatView() {

        // Requests customer-service contact for the token's username, with empty extra fields and
        // no callback, before any UI is shown.
        iConnector.getCustomerServiceContact(getMainActivity(), iPresenter.getToken().getUsername(), "", "", "", null);

        if (isShowLoginWelcomeToast()) {
            getOwnerUI().showLoginWelcomeToast(getMainActivity(), iPresenter.getToken().getUsername());
        }

        // When the presenter says the window should be hidden, no float view is created and
        // onDisplayed ends the flow at once.
        if (iPresenter.hideWindow(true)) {
            onDisplayed();
            return;
        }

        Activity activity = getMainActivity();
        getOwnerUI().createFloatView(activity);

        // Menu visibility is settled first; the returned red-dot state then drives the float
        // view's tip.
        boolean isRedPointVisible = updateMenuItems();

        getOwnerUI().updateFloatViewTip(isRedPointVisible);

        getOwnerUI().setFloatViewExtension(iPresenter.getExtra());

        // The account-dialog branch returns before onDisplayed; the bind-phone tip is then reached
        // through that dialog's dismiss listener instead.
        if (isShowAccount()) {
            showAccountDialog(activity, iPresenter.getAccount().getName(), iPresenter.getAccount().getPassword());
            return;
        } else {
            String userName = iPresenter.getUserInfo().getUname();
            showBindPhoneTips(activity, userName);
        }
        onDisplayed();
    }

    /**
     * Hook for subclasses, run when showFloatView finishes; empty here.
     */
    protected void onDisplayed() {

    }

    /**
     * Sets float-menu visibility from the presenter's extras and returns whether any red dot
     * shows. Menu 80 appears only when both the QR-code and name extras are non-empty, and its dot
     * comes from the stored last-show check. Menus 32 and 48 stay visible when the extras are null
     * or their hide flag is false.
     */
    protected boolean updateMenuItems() {

        boolean isRedPointVisible = false;

        // 有微信公众号二维码信息,显示公众号相关布局,且重置活动小红点状态
        if (iPresenter.getExtra() != null && !TextUtils.isEmpty(iPresenter.getExtra().getString("wx_gzh_qrcode")) && !TextUtils.isEmpty(iPresenter.getExtra().getString("wx_gzh_name"))) {
            getOwnerUI().setFloatViewMenuVisible(80, true);
            isRedPointVisible = YJSharePreferences.getLastShowMenuTime(getMainActivity(), iPresenter.getGameId());
            getOwnerUI().updateFloatViewMenuStatus(80, isRedPointVisible);
        } else {
            getOwnerUI().setFloatViewMenuVisible(80, false);
        }

        // 按配置隐藏消息菜单
        getOwnerUI().setFloatViewMenuVisible(32, iPresenter.getExtra() == null || !iPresenter.getExtra().getBoolean("hide_mail"));

        // 按配置隐藏礼包兑换
        getOwnerUI().setFloatViewMenuVisible(48, iPresenter.getExtra() == null || !iPresenter.getExtra().getBoolean("hide_gift"));

        // Menu 16's dot shows when bindPhone is not 1 and the preference allows it. Example: no QR
        // extras, bindPhone 0 and the preference true make the method return true.
        boolean showRedPoint = iPresenter.getUserInfo().getBindPhone() != 1 && YJSharePreferences.isShowMyAccountRedP(getMainActivity());
        getOwnerUI().notifyFloatViewMenuChanged(16, true, showRedPoint);
        if (isRedPointVisible) {
            isRedPointVisible = true;
        } else {
            isRedPointVisible = showRedPoint;
        }

        return isRedPointVisible;
    }

    /**
     * The tip's positive button opens the bind-phone fragment, passing BUTTON_NEGATIVE under the
     * container button key.
     */
    private void showBindPhoneTips(Activity activity, String userName) {
        if (isShowBindPhone(activity, userName)) {
            YJTipDialogFragment fragment = new YJTipDialogFragment();
            fragment.setDialogArguments(null, ResLoader.get(activity).getString("yj_bind_phone_tips_text"), null, null, ResLoader.get(activity).getString("hx_ggh_binding_phone_tip"));
            fragment.setPositiveClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("IActionContainer.button", DialogInterface.BUTTON_NEGATIVE);
                    getOwnerUI().showBindPhoneFragment(activity, bundle);
                }
            });
            fragment.show(activity);
        }
    }

    /**
     * Records the login before deciding, so the count read below includes this login. In hourly
     * mode: a first account with is_show_bpdialog false never shows; a count other than 1 shows
     * only when unbound and isOverTime holds for limitHours; otherwise the result stays
     * phoneUnbound. Without hourly mode, the tip shows only with is_show_bpdialog true, an unbound
     * phone and a first account. Example: hourly mode, count 3, unbound, isOverTime false gives
     * false.
     */
    protected boolean isShowBindPhone(Activity activity, String userName) {

        //登录成功，记录次数
        YJSharePreferences.setLoginCount(activity, userName);

        boolean phoneUnbound = iPresenter.getUserInfo().getBindPhone() != 1;
        boolean isShow = phoneUnbound;
        //按小时间隔判断是否显示
        if (iPresenter.getExtra() != null && iPresenter.getExtra().getBoolean("is_hour_show_bpdialog")) {

            int limitHours = iPresenter.getExtra().getInt("show_bpdialog_limit_time");
            boolean isFirstAccount = YJSharePreferences.isFirstAccount(activity, userName);
            boolean isShowBpDialog = iPresenter.getExtra().getBoolean("is_show_bpdialog");

        /*
         * 1、如果第一次登录：is_show_bpdialog，判断是否显示
         * 2、如果登录次数大于1：判断距离上次显示是否超过show_bpdialog_limit_time小时，判断是否显示
         */
            if (isFirstAccount && !isShowBpDialog) { //第一次登录：is_show_bpdialog，判断是否显示
                isShow = false;
            } else if (YJSharePreferences.getLoginCount(activity, userName) != 1) {
                boolean overTime = YJSharePreferences.isOverTime(activity, userName, limitHours);
                isShow = phoneUnbound && overTime;
            }

        } else {
            if (iPresenter.getExtra() != null && iPresenter.getExtra().getBoolean("is_show_bpdialog")) {
                isShow = phoneUnbound && YJSharePreferences.isFirstAccount(activity, userName);
            } else {
                isShow = false;
            }
        }
        return isShow;
    }

    /**
     * 显示登陆提示信息
     *
     * @return true 显示登陆信息
     */
    protected boolean isShowLoginWelcomeToast() {
        // Hook; returning true makes showFloatView show the welcome toast.
        return true;
    }

    //显示登录对话框
    private void showLoginDialog(final Activity activity,
                                 final String account, final String pwd,
                                 final List<AccountInfo> list, IActionContainer container) {

        // Dismisses showLogin's progress, then reads the stored auto-login choice, with true as
        // the default argument.
        getOwnerUI().dismissProgress();

        boolean auto = YJSharePreferences.get(activity, "yj_is_auto_login", true);

        getOwnerUI().showLoginDialog(activity, account, pwd, auto, list, new YJLoginDialog.OnClickLoginListener() {
            @Override
            public void onClick(final String name, final String password, boolean isAuto, final YJLoginDialog dialog) {
                // The choice is saved before the request, whatever its outcome. On success, if
                // there is no history list and the prefilled guest account was used unchanged, the
                // guest is marked for the account dialog and announced with code 0; the dialog
                // then closes. On failure, the server message or a generic retry text is toasted
                // and the dialog stays open.
                YJSharePreferences.save(activity, "yj_is_auto_login", isAuto);
                requestLogin(activity, name, password, new RequestCallback() {
                    @Override
                    public void onRequestFinished(String flag, Object object) {
                        dialog.hideProgress();
                        LoginResultBean result = (LoginResultBean) object;
                        if (result != null && result.ret == 1) {
                            //登录成功:1.暂存游客账号,2.关闭登录窗口
                            if (list == null || list.isEmpty()) {
                                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) { //游客自动登录账号密码不为空
                                    if (name.equals(account)) {
                                        setShowAccountState(true);//暂存游客账号
                                        dispatchRegisterEvent(name, 0);
                                    }
                                }
                            }
                            dialog.close();
                        } else {
                            String msg = "登录异常，请重试！";
                            if (result != null && !TextUtils.isEmpty(result.msg)) {
                                msg = result.msg;
                            }
                            getOwnerUI().showToast(activity, msg);
                        }
                    }
                });
            }
        }, container);
    }

    /**
     * 显示实名认证
     *
     * @param activity
     * @param result
     */
    private void showRealNameVerifyDialog(final Activity activity, final LoginResultBean result) {

        // Only check value 1 gets a dismiss listener: closing the fragment with any button other
        // than positive still requests the token. With value 2, null is passed.
        IDismissListener dismissListener = null;

        if (result.getCheck_verified() == 1) {//code = 1,必须进行实名认证
            dismissListener = new IDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface, int which) {
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        requestToken(result);
                    }
                }
            };
        }
        getOwnerUI().showRealNameFragment(activity, DialogInterface.BUTTON_NEGATIVE, false, dismissListener);
    }

    @Override
    protected void switchUser(final Activity activity) {
        // Logs out first, then reopens the history-based login dialog in the callback, which
        // logout invokes whether or not a user was logged in.
        logout(activity, new RequestCallback() {
            @Override
            public void onRequestFinished(String flag, Object object) {
                showLogin(activity, null);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        logout(activity, null);
    }

    /**
     * When no user is logged in, only local data is cleared and the callback receives "logout" and
     * null. Otherwise the server logout runs; its callback dismisses progress, clears data, calls
     * the caller's callback, then logoutResultCallback, in that order.
     */
    void logout(final Activity activity, final RequestCallback callback) {
        if (!iPresenter.isLogged()) {
            //未登录，只清除数据
            clearAll();
            if (callback != null) {
                callback.onRequestFinished("logout", null);
            }
        } else {
            getOwnerUI().showProgress(activity, "正在注销");
            iConnector.logout(activity, new RequestCallback() {
                @Override
                public void onRequestFinished(String flag, Object object) {
                    getOwnerUI().dismissProgress();
                    clearAll();
                    Log.d("YJSDK logout");
                    if (callback!=null){
                        callback.onRequestFinished(flag, object);
                    }
                    logoutResultCallback();
                }
            });
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // The lifecycle overrides only log and delegate to BaseSDK.
        Log.d("YJSDK onCreate");
        super.onCreate(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("YJSDK onPause");
        super.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.d("YJSDK onResume");
        super.onResume(activity);
    }

}
