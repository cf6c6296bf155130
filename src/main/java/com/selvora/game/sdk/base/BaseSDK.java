/*
 * Abstract core of the SDK that subclasses finish by supplying the UI, login handling and the
 * reactions to real-name and play-time checks. init builds the presenter over the application
 * context and config, and a connector whose token answers come back to onTokenResult, which stores
 * the token and reports it to the game before the subclass hook runs. Other requests go through
 * the connector and call back either to abstract hooks or straight to the game's ISDKCallBack. It
 * also implements the activity listener to keep track of the latest created or resumed activity.
 */
package com.selvora.game.sdk.base;

import android.app.Activity;

import com.selvora.common.Log;
import com.selvora.common.ResLoader;
import com.selvora.game.sdk.YJPayParams;
import com.selvora.game.sdk.YJSDKParams;
import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.YJToken;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.net.DefaultCallback;
import com.selvora.game.sdk.net.YJConnector;
import com.selvora.game.sdk.net.model.BaseResultBean;
import com.selvora.game.sdk.net.model.RealNameVerifiedResultBean;
import com.selvora.mobile.fragment.YJTipDialogFragment;

/**
 * SDK 基类：创建 presenter 和 connector，处理 token、实名状态、防沉迷、注销、角色数据和支付
 */
public abstract class BaseSDK implements ISDK, IActivityListener {

    protected IPresenter iPresenter;
    protected IConnector iConnector;
    protected ISDKCallBack sdkCallBack;
    private Activity mainActivity;
    private YJTipDialogFragment timeLimitTips;

    @Override
    public void init(Activity activity, ISDKCallBack callBack) {
        // init must run before any other method, because the presenter and connector are only
        // created here.
        this.mainActivity = activity;
        this.sdkCallBack = callBack;
        YJSDKParams params = YJState.get().getParams();
        iPresenter = new YJPresenter(activity.getApplicationContext(), params, callBack);
        // The cast relies on the token request parsing into YJToken, as YJConnector.requestToken
        // does; a failed request arrives as null.
        iConnector = new YJConnector(iPresenter, (flag, result) -> onTokenResult((YJToken) result));
        onPostInit(params);
    }

    private void onTokenResult(YJToken token) {
        // The progress indicator is dismissed on every token answer, success or not.
        getOwnerUI().dismissProgress();
        // A token counts only when it is non-null with a non-zero userID; on failure the
        // presenter's token is cleared, so isLogged turns false, and the game receives an empty
        // YJToken rather than null.
        boolean success = token != null && token.isSuc();
        iPresenter.setToken(success ? token : null);
        Log.d("YJSDK token: " + token);
        // The presenter is updated before the game is told, so code reached from the game's
        // callback already sees the new token; the subclass hook runs last.
        if (sdkCallBack != null) {
            sdkCallBack.onLoginResult(success ? token : new YJToken());
        }
        onLoginResult(success);
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    protected abstract boolean onPostInit(YJSDKParams params);

    protected abstract ISDKUI getOwnerUI();

    protected abstract void switchUser(Activity activity);

    protected abstract void onLoginResult(boolean success);

    protected abstract void onRealNameStateResult(boolean success, RealNameVerifiedResultBean result);

    protected abstract void onPostAntiAddictionInterrupt(boolean success, int ret, String thirdLoginToken);

    /** 清除 token、用户和保存的账号，隐藏悬浮窗 */
    protected void clearAll() {
        iPresenter.clear();
        getOwnerUI().hideFloatView();
    }

    protected void checkRealNameState() {
        iConnector.getRealNameState(new DefaultCallback<RealNameVerifiedResultBean>() {
            @Override
            public void onResult(String flag, RealNameVerifiedResultBean result) {
                // Verification counts as successful only when both the answer and its data are
                // present; the raw result, possibly null, is passed on as well.
                onRealNameStateResult(result != null && result.data != null, result);
            }
        });
    }

    /** 防沉迷验证：按生日检查游戏时间 */
    protected void antiAddictionInterrupt(String userId, String birthday, final String thirdLoginToken) {
        iConnector.checkPlayTime(userId, birthday, new DefaultCallback<BaseResultBean>() {
            @Override
            public void onResult(String flag, BaseResultBean result) {
                // Only ret 1 is success; any other ret is logged with its message, and a failed
                // request reports ret 0 together with success false.
                if (result != null && result.ret != 1) {
                    Log.d("antiAddiction: " + result.msg);
                }
                onPostAntiAddictionInterrupt(result != null && result.ret == 1, result == null ? 0 : result.ret, thirdLoginToken);
            }
        });
    }

    protected void showTimeLimitTips(Activity activity) {
        // Each call replaces the stored dialog, so isShowTimeLimitTips only tracks the latest one.
        timeLimitTips = new YJTipDialogFragment();
        timeLimitTips.setDialogArguments(null, ResLoader.get(activity).getString("yj_time_limit_tips_text"), null, null, "确定");
        timeLimitTips.show(activity);
    }

    protected boolean isShowTimeLimitTips() {
        return timeLimitTips != null && timeLimitTips.isShowing();
    }

    protected void logoutResultCallback() {
        if (sdkCallBack != null) {
            sdkCallBack.onLogout();
        }
    }

    @Override
    public void exit(Activity activity) {
        // Logs out through the subclass before finishing the activity.
        logout(activity);
        activity.finish();
    }

    @Override
    public void submitExtraData(Activity activity, YJUserExtraData extraData) {
        iConnector.submitExtraData(extraData, new DefaultCallback<BaseResultBean>() {
            @Override
            public void onResult(String flag, BaseResultBean result) {
                // The result is only logged; the game is not told.
                Log.d("submitExtraData: " + (result == null ? null : result.msg));
            }
        });
    }

    /** 支付交给计费服务，结果见 payResultCallback，-153 为支付成功 */
    @Override
    public void pay(Activity activity, YJPayParams params) {
        iConnector.pay(params, new DefaultCallback<BaseResultBean>() {
            @Override
            public void onResult(String flag, BaseResultBean result) {
                // A failed request reaches the game as -1; otherwise the server's ret is passed
                // through unchanged.
                payResultCallback(result == null ? -1 : result.ret);
            }
        });
    }

    protected void payResultCallback(int resultCode) {
        Log.d("pay result: " + resultCode);
        if (sdkCallBack != null) {
            sdkCallBack.onPayResult(resultCode);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // onCreate and onResume both record the activity, so getMainActivity returns the one most
        // recently created or resumed; onPause only logs.
        this.mainActivity = activity;
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("BaseSDK onPause: " + activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.mainActivity = activity;
    }
}
