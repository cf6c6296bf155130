/*
 * Adapts RequestCallback to a typed onResult: a null result is logged with getNullTips and still
 * passed on, and because the cast is unchecked a wrong type only fails inside the subclass's
 * onResult.
 */
package com.selvora.game.sdk.net;

import com.selvora.common.Log;

public abstract class DefaultCallback<T> implements RequestCallback {

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestFinished(String flag, Object result) {
        if (result == null) {
            Log.w(getNullTips());
        }
        onResult(flag, (T) result);
    }

    public abstract void onResult(String flag, T result);

    public String getNullTips() {
        return "请求失败";
    }
}
