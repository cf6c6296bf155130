/*
 * One callback per UI action, with the sending container passed along.
 */
package com.selvora.game.sdk.base;

import android.os.Bundle;

/**
 * 接收界面发来的 action，actionCode 见 ActionCode
 */
public interface IActionListener {
    void onAction(IActionContainer container, int actionCode, Bundle args);
}
