/*
 * Reports game events to the GDTAction tracking SDK once that SDK has been initialised with
 * credentials fetched from a DMP endpoint. The constructor reads configuration and, when enabled,
 * asks the connector for report levels. That answer arrives in onRequestFinished, which then
 * starts the signed DMP request. A successful DMP answer initialises GDTAction, logs START_APP in
 * instant mode, and replays the events that reportData held back meanwhile. requestDMPState and
 * the chained postResultListener are the shared state that decides whether an event is reported
 * now or held.
 */
package com.selvora.sdk;

import android.text.TextUtils;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.selvora.common.Log;
import com.selvora.game.sdk.YJPayParams;
import com.selvora.game.sdk.YJSDKParams;
import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.base.IConnector;
import com.selvora.game.sdk.base.IPresenter;
import com.selvora.game.sdk.net.RequestCallback;
import com.selvora.game.sdk.net.model.ReportLevelResultBean;
import com.selvora.game.sdk.net.utils.MD5;
import com.selvora.game.sdk.utils.YJHttpUtils;
import com.selvora.mobile.utils.Utils;
import com.selvora.sdk.entity.DMPInfoResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ReportDataHelper implements RequestCallback {

    private static final String TAG = "YJ_DMP";
    private static final String MD5_KEY = "YOUR_DMP_SIGN_KEY";
    /**
     * report2DMP acts on EVENT_START, EVENT_PURCHASE and EVENT_CHECKOUT; any other code passes
     * through its switch with no action.
     */
    public static final int EVENT_START = 1000, EVENT_REGISTER = 1001, EVENT_PURCHASE = 1002, EVENT_CHECKOUT = 1003;

    public static final String QQ_APP_ID = "QQ_APP_ID";

    /**
     * Appended to the callback domain when DMP_URL is empty, so domain D yields D +
     * "/callback/Oauth/getDmpSecret".
     */
    public static final String DMP_DEFAULT_URL = "/callback/Oauth/getDmpSecret";

    public static final String DMP_URL = "DMP_URL";
    public static final String DMP_ENABLED = "DMP_ENABLED";
    public static final String DMP_INSTANTLY_ACTIVATE = "DMP_INSTANTLY_ACTIVATE";
    public static final String DMP_ACTION_ACTIVATE_LEVEL = "DMP_ACTION_ACTIVATE_LEVEL";
    public static final String DMP_ACTION_REGISTER_LEVEL = "DMP_ACTION_REGISTER_LEVEL";

    public static final int DMP_ENABLED_CODE = 1;
    /**
     * True logs START_APP as soon as GDTAction is initialised; false waits for role data in
     * onStartApp. The value can be replaced by configuration and again by the server's delay
     * field.
     */
    private boolean isInstantly = true;
    private int activateLevel, registerLevel;
    private int enableState = DMP_ENABLED_CODE;
    private String appId, dmpUrl;
    /**
     * NOT_INIT means no request is running or the last one failed, PROGRESS means one is running,
     * and FINISH means a response was received.
     */
    private static final int DMP_STATE_NOT_INIT = -1, DMP_STATE_PROGRESS = -2, DMP_STATE_FINISH = -3;
    private int requestDMPState = DMP_STATE_NOT_INIT;

    private IConnector mConnector;
    private IPresenter mPresenter;
    /**
     * Head of the chain of held events; running it runs every earlier held event first.
     */
    private OnPostResultListener postResultListener;

    public ReportDataHelper(IPresenter presenter, IConnector connector, YJSDKParams params) {
        this.mPresenter = presenter;
        this.mConnector = connector;
        this.enableState = params.getInt(DMP_ENABLED);
        this.registerLevel = params.getInt(DMP_ACTION_REGISTER_LEVEL);
        this.activateLevel = params.getInt(DMP_ACTION_ACTIVATE_LEVEL);
        this.appId = params.getString(QQ_APP_ID);
        this.dmpUrl = params.getString(DMP_URL);
        this.dmpUrl = TextUtils.isEmpty(dmpUrl) ? String.format("%s%s", YJState.get().getCallbackDomain(), DMP_DEFAULT_URL) : dmpUrl;
        Log.i(TAG, "activateLevel=" + activateLevel + ", registerLevel=" + registerLevel);
        // The default of true is kept unless the key is present.
        if (params.contains(DMP_INSTANTLY_ACTIVATE)) {
            this.isInstantly = params.getBoolean(DMP_INSTANTLY_ACTIVATE);
        }

        if (isEnabled()) {
            Log.d("DMP is enable");
            // The callback is this object; its "reportLevel" branch in onRequestFinished applies
            // the server levels and then calls requestDMPInfo.
            mConnector.requestReportLevel("", 0, this);
        }
    }

    public boolean isEnabled() {
        return this.enableState == DMP_ENABLED_CODE;
    }

    /**
     * Only args[0] is used; further arguments are ignored.
     */
    public final void reportData(final int event, final Object... args) {
        if (!isEnabled()) {
            Log.w(TAG, "DMP is disable");
            return;
        }
        // Events that arrive while waiting are chained, so each is reported in order.
        final OnPostResultListener previous = postResultListener;
        // The new listener captures the old head, so holding A and then B builds a chain that
        // reports A before B.
        postResultListener = null;
        if (requestDMPState == DMP_STATE_PROGRESS || requestDMPState == DMP_STATE_NOT_INIT) {
            //等待
            Log.i(TAG, "requestDMPState: " + requestDMPState);
            postResultListener = new OnPostResultListener() {
                @Override
                public void onResult() {
                    if (previous != null) previous.onResult();
                    doReport(event, args);
                }
            };
            // Only NOT_INIT starts a request; in PROGRESS the event waits for the request already
            // running.
            if (requestDMPState == DMP_STATE_NOT_INIT) requestDMPInfo();
        } else {
            doReport(event, args);
        }
    }

    /**
     * Errors such as JSONException, a wrong argument type or a null dereference are caught and
     * logged, so one bad event does not stop the rest of a replayed chain.
     */
    private void doReport(int event, Object... args) {
        try {
            report2DMP(event, args != null && args.length > 0 ? args[0] : null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("DMP report2DMP error!");
        }

    }

    private void report2DMP(int event, Object arg) throws JSONException {
        switch (event) {
            case EVENT_START:
                onStartApp(arg);
                break;
            case EVENT_PURCHASE:
                onPurchase(arg);
                break;
            case EVENT_CHECKOUT:
                onCheckOut(arg);
                break;
        }
    }

    /**
     * A null argument with instant activation logs a bare START_APP. In every other case the
     * argument is cast to YJUserExtraData; a null argument with delayed activation throws at
     * toString, and doReport catches that.
     */
    private void onStartApp(Object o) throws JSONException {
        //开始
        if (o == null && isInstantly) {//立即激活
            Log.d(TAG, "ActionType: START_APP");
            GDTAction.logAction("START_APP");
        } else {
            YJUserExtraData userExtraData = (YJUserExtraData) o;
            Log.d(TAG, "submitExtraData: " + userExtraData.toString());
            // Tracking restarts whenever the role or server changes. A role level other than 0 or
            // 1 marks the role as already registered, so a level-5 role never sends REGISTER.
            if (mReportState == null || !mReportState.roleId.equals(userExtraData.getRoleID()) || !mReportState.serverId.equals(userExtraData.getServerID())) {
                mReportState = new ReportStateInfo(userExtraData.getServerID(), userExtraData.getRoleID(), userExtraData.getRoleLevel() != 1 && userExtraData.getRoleLevel() != 0);
            }

            if (!isInstantly) { //延时激活
                // In delayed mode, data type 2 or 3 logs START_APP with device and role
                // parameters. It does so at most once per tracked role, because both checks read
                // isActivate.
                if (userExtraData.getDataType() == 2 && !mReportState.isActivate) {
                    GDTAction.logAction("START_APP", getActionParam(userExtraData.getRoleID()));
                    Log.d(TAG, "ActionType: START_APP 0");
                    mReportState.isActivate = true;
                }
                if (!mReportState.isActivate && userExtraData.getDataType() == 3) {
                    Log.d(TAG, "ActionType: START_APP");
                    GDTAction.logAction("START_APP", getActionParam(userExtraData.getRoleID()));
                    mReportState.isActivate = true;
                }

            }

            // REGISTER is logged once per tracked role, on data type 2.
            if (userExtraData.getDataType() == 2 && !mReportState.isRegister) {
                Log.d(TAG, "ActionType: REGISTER");
                GDTAction.logAction("REGISTER");
                mReportState.isRegister = true;
            }

        }
    }

    private void onPurchase(Object o) throws JSONException {
        Log.d(TAG, "ActionType: PURCHASE");
        YJPayParams ext = (YJPayParams) o;
        if (ext != null) {
            // The price is multiplied by 100 before it is passed on, so a price of 6 is sent as
            // 600.
            ActionUtils.onPurchase(ext.getProductName(), ext.getProductDesc(), ext.getProductId(), ext.getBuyNum(), "YJ", "CNY", ext.getPrice() * 100, true);
        } else {
            GDTAction.logAction("PURCHASE");
        }
        Log.d(TAG, "PURCHASE");
    }

    private void onCheckOut(Object o) throws JSONException {
        YJPayParams ext = (YJPayParams) o;
        if (ext != null) {
            // The product name is passed both as the name and as a later argument.
            ActionUtils.onCheckout(ext.getProductName(), ext.getProductDesc(), ext.getProductId(), ext.getBuyNum(), false, ext.getProductName(), "CNY", true);
        } else {
            GDTAction.logAction("COMPLETE_ORDER");
        }
        Log.d(TAG, "COMPLETE_ORDER");
    }

    private JSONObject getActionParam(String roleId) throws JSONException {
        JSONObject actionParam = new JSONObject();
        // The presenter's device id is sent under the key "imei".
        actionParam.put("imei", mPresenter.getDeviceId());
        actionParam.put("roleId", roleId);
        return actionParam;
    }

    private ReportStateInfo mReportState;

    /**
     * Per-role flags for which actions were logged; a new instance resets them, so a role switch
     * can log START_APP and REGISTER again.
     */
    private class ReportStateInfo {
        ReportStateInfo(String serverId, String roleId, boolean isRegister) {
            this.serverId = serverId;
            this.roleId = roleId;
            this.isRegister = isRegister;
        }

        String serverId = "";
        String roleId = "";
        boolean isActivate = false;
        boolean isRegister = false;
    }

    @Override
    public void onRequestFinished(String method, Object response) {
        // Only "reportLevel" is handled specially; every other method is treated as the DMP
        // credential response.
        if (method.equals("reportLevel")) {
            ReportLevelResultBean obj = (ReportLevelResultBean) response;
            // This endpoint signals success with code 0, and a delay of 0 selects instant
            // activation.
            if (obj != null && obj.code == 0 && obj.data != null) {
                activateLevel = obj.data.activateLevel;
                registerLevel = obj.data.registerLevel;
                isInstantly = obj.data.delay == 0;
                Log.d(TAG, "result: activateLevel=" + activateLevel + ", registerLevel=" + registerLevel);
            }
            // The DMP request follows whether or not the level request succeeded.
            requestDMPInfo();
        } else {
            final DMPInfoResult result = (DMPInfoResult) response;
            // A null response returns the state to NOT_INIT and keeps the held events for the next
            // reportData call.
            if (result == null) {
                //需要重试
                requestDMPState = DMP_STATE_NOT_INIT;
            } else {
                requestDMPState = DMP_STATE_FINISH;
                // The DMP endpoint signals success with code 1, unlike the level endpoint's 0.
                if (result.code == 1 && result.data != null) {
                    // GDTAction must be initialised before any logAction call. START_APP is
                    // therefore logged next, ahead of the replayed events.
                    GDTAction.init(YJState.get().getApplicationContext(), result.data.actionSetID, result.data.appSecret);
                    Log.d("GDTAction init! version=1.6.7");
                    Log.d(TAG, "actionSetID = " + result.data.actionSetID);
                    if (isInstantly) {
                        // Without arguments, onStartApp receives null and, in instant mode, logs a
                        // bare START_APP.
                        doReport(EVENT_START);
                    }
                    if (postResultListener != null) {
                        // Replays the held events oldest first, then clears the chain so they are
                        // not sent twice.
                        postResultListener.onResult();
                        postResultListener = null;
                    }
                } else {
                    // On failure the held events are kept and the next reportData call requests
                    // again.
                    requestDMPState = DMP_STATE_NOT_INIT;//失败重新请求
                    Log.w(TAG, "DMP request error! msg: " + result.msg);
                }
            }
        }
    }


    private void requestDMPInfo() {
        // Set before the request is issued so that reportData calls in the meantime are held
        // rather than starting another request.
        requestDMPState = DMP_STATE_PROGRESS;
        mConnector.doRequest("", new IConnector.IRequest<DMPInfoResult>() {
            @Override
            public DMPInfoResult execute() throws Exception {
                final long time = System.currentTimeMillis() / 1000;
                // The sign is the MD5 of the key followed by the current time in seconds, and that
                // time is also sent as "time".
                final String sign = MD5.getMD5String(MD5_KEY + time);
                Map<String, Object> params = new HashMap<>();
                params.put("agent_id", mPresenter.getAgentId());
                params.put("app_id", appId);
                params.put("sdk_version", "1.0.0");
                params.put("time", time);
                params.put("sign", sign);
                final String jsonString = YJHttpUtils.httpPost(dmpUrl, params);
                // The response body is parsed into a DMPInfoResult and delivered to
                // onRequestFinished through this object.
                return Utils.fromJson(jsonString, DMPInfoResult.class);
            }
        }, this);
    }

    /**
     * DMP初始化完成后，回调此对象
     */
    interface OnPostResultListener {
        void onResult();
    }
}
