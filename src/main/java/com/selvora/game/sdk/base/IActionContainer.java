package com.selvora.game.sdk.base;

import android.app.Activity;

/**
 * 发送 action 的界面
 */
public interface IActionContainer {
    Activity getActivity();

    /** 关闭界面，which 为关闭时报告的按钮 */
    void close(int which);
}
