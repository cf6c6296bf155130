/*
 * Sends SDK requests as form posts and turns the JSON answers into model objects. Each public
 * request method names an endpoint and a model class and calls post, which merges the shared
 * fields with its own pairs and builds the URL from YJState. doRequest runs the call on a shared
 * thread pool and posts the outcome, the parsed object or null on any exception, back to the main
 * looper. Token answers go to the tokenCallback fixed at construction instead of a per-call
 * callback.
 */
package com.selvora.game.sdk.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.selvora.common.Log;
import com.selvora.game.sdk.YJPayParams;
import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.YJToken;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.base.IConnector;
import com.selvora.game.sdk.base.IPresenter;
import com.selvora.game.sdk.net.model.BaseResultBean;
import com.selvora.game.sdk.net.model.FastRegResultBean;
import com.selvora.game.sdk.net.model.LoginResultBean;
import com.selvora.game.sdk.net.model.RealNameVerifiedResultBean;
import com.selvora.game.sdk.net.model.ReportLevelResultBean;
import com.selvora.game.sdk.net.model.ShowPopImgResultBean;
import com.selvora.game.sdk.utils.YJHttpUtils;
import com.selvora.mobile.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 服务器的请求：表单 POST 到 SERVER_DOMAIN/sdk/{flag}，应答为 JSON
 */
public class YJConnector implements IConnector {
    /**
     * Static, so every connector shares one cached pool; threads are created as needed and reused
     * when idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback runs on the main thread whatever thread started
     * the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IPresenter presenter;
    private final RequestCallback tokenCallback;

    public YJConnector(IPresenter presenter, RequestCallback tokenCallback) {
        this.presenter = presenter;
        this.tokenCallback = tokenCallback;
    }

    @Override
    public <T> void doRequest(String flag, IRequest<T> request, RequestCallback callback) {
        EXECUTOR.execute(() -> {
            Object result = null;
            try {
                // Any exception, from the network or from parsing, is logged and becomes a null
                // result; errors themselves never reach the callback.
                result = request.execute();
            } catch (Exception e) {
                Log.w("request " + flag + " error: " + e);
            }
            final Object answer = result;
            // The result is posted even on failure, so a non-null callback is called once per
            // request.
            handler.post(() -> {
                if (callback != null) {
                    callback.onRequestFinished(flag, answer);
                }
            });
        });
    }

    private void post(String flag, Class<?> type, RequestCallback callback, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        // Every request carries uname, agent_id and game_id; uname is an empty string before a
        // user is known.
        params.put("uname", presenter.getUserInfo() == null ? "" : presenter.getUserInfo().getUname());
        params.put("agent_id", presenter.getAgentId());
        params.put("game_id", presenter.getGameId());
        // keyValues are read as key, value pairs and put after the defaults, so a pair with the
        // same key replaces a default: register and login send the typed name as uname. An odd
        // number of keyValues throws ArrayIndexOutOfBoundsException on the calling thread.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        // The domain is read on each call, so YJState must be initialised first; the flag doubles
        // as the path segment, so flag pay with domain D gives D/sdk/pay.
        String url = YJState.get().getServerDomain() + "/sdk/" + flag;
        // Both the post and the JSON parsing run on the worker thread.
        doRequest(flag, () -> Utils.fromJson(YJHttpUtils.httpPost(url, params), type), callback);
    }

    @Override
    public void getShowPopImage(RequestCallback callback) {
        post("notice", ShowPopImgResultBean.class, callback);
    }

    @Override
    public void getHistoryAccount(Activity activity, RequestCallback callback) {
        // No network call: the saved history is read from the presenter and delivered on the main
        // looper under flag history, and callback must not be null since it is called without a
        // check.
        handler.post(() -> callback.onRequestFinished("history", presenter.getAccountHistory()));
    }

    @Override
    public void getRandomAccount(Activity activity, RequestCallback callback) {
        // Asks for a generated account for this device, sending the ANDROID_ID as device_id.
        post("guest", FastRegResultBean.class, callback, "device_id", presenter.getDeviceId());
    }

    @Override
    public void register(String name, String password, RequestCallback callback) {
        post("register", BaseResultBean.class, callback, "uname", name, "pwd", password);
    }

    @Override
    public void login(Activity activity, String name, String password, RequestCallback callback) {
        post("login", LoginResultBean.class, callback, "uname", name, "pwd", password);
    }

    @Override
    public void requestToken(String loginParams) {
        // The answer parses into YJToken and goes to tokenCallback; loginParams is sent unchanged
        // as data.
        post("token", YJToken.class, tokenCallback, "data", loginParams);
    }

    @Override
    public void getRealNameState(RequestCallback callback) {
        post("realname_state", RealNameVerifiedResultBean.class, callback);
    }

    @Override
    public void requestRealNameVerify(String realName, String idCard, RequestCallback callback) {
        post("realname_verify", BaseResultBean.class, callback, "real_name", realName, "id_card", idCard);
    }

    @Override
    public void checkPlayTime(String userId, String birthday, RequestCallback callback) {
        post("playtime", BaseResultBean.class, callback, "user_id", userId, "birthday", birthday);
    }

    @Override
    public void getCustomerServiceContact(Activity activity, String uname, String roleId, String serverId, String extra, RequestCallback callback) {
        post("customer", BaseResultBean.class, callback, "uname", uname, "role_id", roleId, "server_id", serverId, "extra", extra);
    }

    @Override
    public void getPhoneVerificationCode(String phone, RequestCallback callback) {
        post("phone_code", BaseResultBean.class, callback, "phone", phone);
    }

    @Override
    public void requestBindPhone(String phone, String code, RequestCallback callback) {
        post("bind_phone", BaseResultBean.class, callback, "phone", phone, "code", code);
    }

    @Override
    public void logout(Activity activity, RequestCallback callback) {
        post("logout", BaseResultBean.class, callback);
    }

    @Override
    public void submitExtraData(YJUserExtraData data, RequestCallback callback) {
        post("role", BaseResultBean.class, callback, "data_type", data.getDataType(), "server_id", data.getServerID(),
                "role_id", data.getRoleID(), "role_name", data.getRoleName(), "role_level", data.getRoleLevel());
    }

    @Override
    public void pay(YJPayParams params, RequestCallback callback) {
        post("pay", BaseResultBean.class, callback, "product_id", params.getProductId(), "product_name", params.getProductName(),
                "buy_num", params.getBuyNum(), "price", params.getPrice());
    }

    @Override
    public void requestReportLevel(String uname, int price, RequestCallback callback) {
        // Flag and path are both reportLevel, the flag the interface promises for this result.
        post("reportLevel", ReportLevelResultBean.class, callback, "uname", uname, "price", price);
    }
}
