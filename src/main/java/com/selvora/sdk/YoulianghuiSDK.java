/*
 * Adds data reporting to the login SDK. onPostInit builds a ReportDataHelper before the parent
 * creates the UI. submitExtraData reports a start event when the helper is enabled, and pay
 * remembers its parameters and reports a checkout event. For result code -153 only,
 * payResultCallback asks the server whether the purchase should be reported.
 */
package com.selvora.sdk;

import android.app.Activity;

import com.selvora.game.sdk.YJPayParams;
import com.selvora.game.sdk.YJSDKParams;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.net.RequestCallback;
import com.selvora.game.sdk.net.model.ReportLevelResultBean;

/**
 * 数据上报相关
 */
class YoulianghuiSDK extends YJSDK {

    /**
     * Separate from YJSDK's own instance field, so each class's getInstance returns its own
     * object.
     */
    private static YoulianghuiSDK instance;

    private ReportDataHelper mReportHelper;
    /**
     * Last pay parameters; payResultCallback reads their price, so pay must run before a result
     * arrives.
     */
    private YJPayParams mPayParams;

    public static YoulianghuiSDK getInstance() {
        if (instance == null) {
            instance = new YoulianghuiSDK();
        }
        return instance;
    }

    @Override
    protected boolean onPostInit(YJSDKParams params) {
        // The helper is built before super.onPostInit, so it already exists once the UI and
        // listener are set up.
        mReportHelper = new ReportDataHelper(iPresenter, iConnector, params);
        return super.onPostInit(params);
    }

    @Override
    public void submitExtraData(Activity activity, YJUserExtraData extraData) {
        super.submitExtraData(activity, extraData);
        if (mReportHelper != null && mReportHelper.isEnabled()) {
            mReportHelper.reportData(ReportDataHelper.EVENT_START, extraData);
        }
    }

    @Override
    public void pay(Activity activity, YJPayParams params) {
        super.pay(activity, params);
        mPayParams = params;
        // Reporting errors are caught and printed so they do not escape pay after the parent has
        // started the payment.
        try {
            mReportHelper.reportData(ReportDataHelper.EVENT_CHECKOUT, mPayParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void payResultCallback(int resultCode) {
        super.payResultCallback(resultCode);
        if (resultCode == -153) {
            iConnector.requestReportLevel(iPresenter.getAccount().getName(), mPayParams.getPrice(), new RequestCallback() {
                @Override
                public void onRequestFinished(String flag, Object object) {
                    ReportLevelResultBean result = (ReportLevelResultBean) object;
                    if (result != null) {
                        // With code 0 and data, a report is sent only when uploading is allowed
                        // and either totalPaid or this price exceeds limitMoney. Example: limit
                        // 100, total 80 and price 30 send nothing. Any other code, or missing
                        // data, reports unconditionally; a null result reports nothing.
                        if (result.code == 0 && result.data != null) {
                            boolean isUploadPayData = result.data.isUploadPayData;
                            int totalPaid = result.data.totalPaid;
                            int limitMoney = result.data.limitMoney;
                            if (isUploadPayData) {
                                if (totalPaid > limitMoney || mPayParams.getPrice() > limitMoney) {
                                    mReportHelper.reportData(ReportDataHelper.EVENT_PURCHASE, mPayParams);
                                }
                            }
                        } else {
                            mReportHelper.reportData(ReportDataHelper.EVENT_PURCHASE, mPayParams);
                        }
                    }
                }
            });
        }
    }
}
