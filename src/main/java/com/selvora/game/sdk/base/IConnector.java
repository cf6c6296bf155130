/*
 * Contract for every server call the SDK makes, one method per request. Each takes a
 * RequestCallback except requestToken, whose answer goes to the callback fixed when the connector
 * is built. doRequest is the generic runner the other calls are built on in YJConnector.
 */
package com.selvora.game.sdk.base;

import android.app.Activity;

import com.selvora.game.sdk.YJPayParams;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.net.RequestCallback;

/**
 * SDK 服务器的请求；回调在主线程，结果为 net.model 中的对象，失败时为 null
 */
public interface IConnector {
    /**
     * A unit of blocking work; in YJConnector an exception thrown from execute ends the request
     * with a null result.
     */
    interface IRequest<T> {
        T execute() throws Exception;
    }

    /** 在后台执行 request，结果以 flag 交给 callback */
    <T> void doRequest(String flag, IRequest<T> request, RequestCallback callback);

    void getShowPopImage(RequestCallback callback);

    /** 本地保存的账号列表 */
    void getHistoryAccount(Activity activity, RequestCallback callback);

    void getRandomAccount(Activity activity, RequestCallback callback);

    /**
     * In YJConnector, register and login send the typed name, which replaces the current user's
     * name in the request.
     */
    void register(String name, String password, RequestCallback callback);

    void login(Activity activity, String name, String password, RequestCallback callback);

    /** token 的结果交给创建 connector 时给出的回调 */
    void requestToken(String loginParams);

    void getRealNameState(RequestCallback callback);

    void requestRealNameVerify(String realName, String idCard, RequestCallback callback);

    void checkPlayTime(String userId, String birthday, RequestCallback callback);

    void getCustomerServiceContact(Activity activity, String uname, String roleId, String serverId, String extra, RequestCallback callback);

    void getPhoneVerificationCode(String phone, RequestCallback callback);

    void requestBindPhone(String phone, String code, RequestCallback callback);

    void logout(Activity activity, RequestCallback callback);

    void submitExtraData(YJUserExtraData extraData, RequestCallback callback);

    void pay(YJPayParams params, RequestCallback callback);

    /** 结果的 flag 为 "reportLevel" */
    void requestReportLevel(String uname, int price, RequestCallback callback);
}
