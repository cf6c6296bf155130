/*
 * Reply with a code and nested report settings: level thresholds, a delay, paid totals, a money
 * limit and an upload flag.
 */
package com.selvora.game.sdk.net.model;

public class ReportLevelResultBean {
    public int code;
    public ReportInfo data;

    public static class ReportInfo {
        public int activateLevel, registerLevel, delay, totalPaid, limitMoney;
        public boolean isUploadPayData;
    }
}
