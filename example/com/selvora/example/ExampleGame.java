package com.selvora.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import com.qq.gdt.action.GDTAction;
import com.selvora.game.sdk.YJPayParams;
import com.selvora.game.sdk.YJToken;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.base.ISDKCallBack;
import com.selvora.mobile.dialog.YJLoginDialog;
import com.selvora.sdk.SDKPay;
import com.selvora.sdk.SDKUser;
import com.selvora.stub.SdkServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * An example game: it plays the host's part under Robolectric against the server stand-in.
 * mvn -q test -Dtest=ExampleGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    public static class GameActivity extends Activity implements ISDKCallBack {
        public final SDKUser user = new SDKUser();
        public final SDKPay pay = new SDKPay();
        public YJToken token;
        public Integer payResult;
        public boolean loggedOut;
        public Bundle registered;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            user.init(this, this);
            user.getActivityListener().onCreate(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            user.getActivityListener().onResume(this);
        }

        @Override
        protected void onPause() {
            user.getActivityListener().onPause(this);
            super.onPause();
        }

        @Override
        public void onLoginResult(YJToken token) {
            System.out.println("game: login result " + token);
            this.token = token;
        }

        @Override
        public void onLogout() {
            System.out.println("game: logged out");
            loggedOut = true;
        }

        @Override
        public void onPayResult(int code) {
            System.out.println("game: pay result " + code);
            payResult = code;
        }

        @Override
        public void onEvent(int code, Bundle args) {
            System.out.println("game: event " + code + " " + args);
            registered = args;
        }
    }

    /** Runs the main looper until the condition holds (answers of the server arrive on it). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Taps the view with the tag in the latest dialog, as a player would. */
    public static Dialog click(String tag) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag(tag).performClick();
        return dialog;
    }

    @Test
    public void play() throws Exception {
        SdkServerStub.start();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.user.login(game);
        until(() -> ShadowDialog.getLatestDialog() instanceof YJLoginDialog);
        click("login");
        until(() -> game.token != null);
        game.user.submitExtraData(game, new YJUserExtraData(2, "s1", "r1001", "hero", 1));
        game.pay.pay(game, new YJPayParams("p60", "60 gems", "60 gems", 1, 6));
        until(() -> game.payResult != null);
        game.user.logout(game);
        until(() -> game.loggedOut);
        System.out.println("ad tracker: " + GDTAction.ACTIONS);
    }
}
