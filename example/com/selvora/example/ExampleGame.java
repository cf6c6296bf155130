/*
 * Drives the SDK end to end from a JUnit test under Robolectric: it starts SdkServerStub,
 * configures the server and the player from system properties, builds GameActivity and asks the
 * SDK to log in. A loop of up to 30 rounds then answers the newest dialog each round, filling
 * fields and tapping views found by tag, and prints toasts and tips. GameActivity records every
 * SDK callback in public fields, which the test polls through until() while main-looper tasks run.
 * After the loop it either tries a second login following a logout or, when a successful token
 * arrived, inspects menu items, submits roles, pays twice and logs out.
 */
package com.selvora.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import com.qq.gdt.action.GDTAction;
import com.selvora.game.sdk.YJPayParams;
import com.selvora.game.sdk.YJToken;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.base.ISDKCallBack;
import com.selvora.mobile.dialog.YJLoginDialog;
import com.selvora.mobile.widget.TipRadioButton;
import com.selvora.sdk.SDKPay;
import com.selvora.sdk.SDKUser;
import com.selvora.stub.SdkServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * An example game: it plays the host's part under Robolectric against the server stand-in.
 * mvn -q test -Dtest=ExampleGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * Host activity that owns one SDKUser and one SDKPay and passes itself as both the activity
     * and the callback; the callback methods only print and store their arguments so the test can
     * poll them.
     */
    public static class GameActivity extends Activity implements ISDKCallBack {
        public final SDKUser user = new SDKUser();
        public final SDKPay pay = new SDKPay();
        public YJToken token;
        /**
         * Integer rather than int so that null can mean no pay result has arrived yet; the test
         * resets it to null between purchases.
         */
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
            // The SDK sees the pause before the framework's own onPause runs, while onCreate and
            // onResume forward only after super has run.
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
            // Keeps only the latest event's arguments, so a later event overwrites an earlier one.
            registered = args;
        }
    }

    /** Runs the main looper until the condition holds (answers of the server arrive on it). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each pass and gives up after 1000 passes of idle plus a 5 ms
        // sleep, so a timeout takes at least about 5 seconds; a condition that is already true
        // returns without idling.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Checked once more so that a condition which became true during the last pass still
        // counts.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The view with the tag in the latest dialog. */
    public static TextView text(String tag) {
        // Searches the latest dialog's whole decor view by view tag and gives null when no view
        // has that tag, which play() uses to tell screens apart.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(tag);
    }

    /** The message of the latest dialog, where it has one. */
    public static String message() {
        // Dialogs without the platform message view, such as the SDK's own screens, give null
        // here.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps the view with the tag in the latest dialog, as a player would. */
    public static Dialog click(String tag) {
        // The dialog is taken before the tap because the tap may open another dialog; callers get
        // the one they acted on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        text(tag).performClick();
        return dialog;
    }

    static String prop(String name, String def) {
        return System.getProperty(name, def);
    }

    /** Lets answers of the server that no condition waits for arrive. */
    public static void settle() throws InterruptedException {
        // Waits a fixed 200 ms for background answers, then runs the tasks queued on the main
        // looper.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Settings of the stand-in: -Dstub.notice=IMAGE -Dstub.checkVerified=1 -Dstub.extra=JSON.
     * The player: -Dgame.account=NAME -Dgame.password=PWD (registered at the stand-in), -Dgame.typed=PWD
     * (typed in the login dialog), -Dgame.realName, -Dgame.idCard, -Dgame.phone, -Dgame.switch=true
     * (account item of the floating menu instead of logout).
     */
    @Test
    public void play() throws Exception {
        SdkServerStub server = SdkServerStub.start();
        server.noticeImg = prop("stub.notice", null);
        // Integer.getInteger reads the property as a number and gives 0 when it is unset or not a
        // valid number.
        server.checkVerified = Integer.getInteger("stub.checkVerified", 0);
        // Parses the JSON object in stub.extra into a plain Map, so the default {} yields an empty
        // map.
        server.extra = new Gson().fromJson(prop("stub.extra", "{}"), Map.class);
        String account = prop("game.account", null);
        // Only a named account is created at the server and later typed into the login dialog;
        // without one the dialog is tapped with whatever it already shows.
        if (account != null) {
            server.create(account, prop("game.password", ""));
        }
        // setup() takes the activity through create, start and resume, so the SDK is initialised
        // before login is called.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.user.login(game);
        Set<Dialog> answered = new HashSet<>();
        // settle() runs after every round, skipped ones included, so the loop lasts at least 30 ×
        // 200 ms whatever happens; toasts counts the toasts already seen.
        for (int round = 0, toasts = 0; round < 30; round++, settle()) {
            // Prints only the latest toast when the count has grown, so two toasts shown within
            // one round print once.
            if (toasts < ShadowToast.shownToastCount()) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // answered.add returns false for a dialog seen before, so each dialog is answered at
            // most once; progress dialogs and hidden dialogs are never answered.
            if (dialog == null || dialog instanceof ProgressDialog || !dialog.isShowing() || !answered.add(dialog)) {
                continue;
            }
            String message = message();
            // The order of the checks matters: a notice image wins over every other screen, then
            // come the login dialog, the real-name screen, the phone screen and plain alert
            // messages.
            if (text("notice_img") != null) {
                System.out.println("notice: " + text("notice_img").getText());
                click("close");
            } else if (dialog instanceof YJLoginDialog) {
                if (account != null) {
                    text("account").setText(account);
                    // game.typed lets the player type a password different from the registered
                    // one, falling back to game.password.
                    text("password").setText(prop("game.typed", prop("game.password", "")));
                }
                System.out.println("login dialog: " + text("account").getText());
                click("login");
            } else if (text("id_card") != null) {
                text("real_name").setText(prop("game.realName", ""));
                text("id_card").setText(prop("game.idCard", ""));
                click("submit");
                settle();
                // A real-name screen that stays open after submit is reported with the latest
                // toast and closed, so later rounds do not wait on it.
                if (dialog.isShowing()) {
                    System.out.println("real-name screen stays: " + ShadowToast.getTextOfLatestToast() + "; closing it");
                    click("close");
                }
            } else if (text("phone") != null) {
                text("phone").setText(prop("game.phone", ""));
                click("get_code");
                settle();
                System.out.println("get code: " + ShadowToast.getTextOfLatestToast());
                // Reads the code the stub recorded for the logged-in account and types it from
                // index 12 on, or an empty string when no code was stored.
                String code = server.accounts.get(game.token.getUsername()).code;
                text("code").setText(code == null ? "" : code.substring(12));
                click("bind");
            } else if (message != null && message.contains("绑定")) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (message != null) {
                // Any other alert is only printed, not tapped.
                System.out.println("tip: " + message);
            }
        }
        // A logout during the loop leads to a second login call; the same latest dialog afterwards
        // is reported as held back, a new one as goes on.
        if (game.loggedOut) {
            Dialog before = ShadowDialog.getLatestDialog();
            game.user.login(game);
            settle();
            System.out.println("login again: " + (ShadowDialog.getLatestDialog() == before ? "held back" : "goes on"));
        } else if (game.token != null && game.token.isSuc()) {
            // Looks the four ids up in the activity's view tree and prints text, visibility and
            // red-point state, or none when the view is absent.
            for (int id : new int[]{16, 32, 48, 80}) {
                TipRadioButton item = game.findViewById(id);
                System.out.println("menu " + id + (item == null ? " none" : " " + item.getText() + " shown="
                        + (item.getVisibility() == View.VISIBLE) + " redPoint=" + item.isShowTip()));
            }
            game.user.submitExtraData(game, new YJUserExtraData(2, "s1", "r1001", "hero", 1));
            game.user.submitExtraData(game, new YJUserExtraData(2, "s1", "r1002", "mage", 1));
            game.pay.pay(game, new YJPayParams("p60", "60 gems", "60 gems", 1, 6));
            // Each purchase blocks until its result arrives, polling the main looper.
            until(() -> game.payResult != null);
            // Cleared so that the next until waits for the second purchase instead of seeing the
            // first result.
            game.payResult = null;
            game.pay.pay(game, new YJPayParams("p300", "300 gems", "300 gems", 1, 30));
            until(() -> game.payResult != null);
            // Both branches are expected to end in onLogout, since the same until follows either
            // one.
            if (Boolean.getBoolean("game.switch")) {
                game.findViewById(16).performClick();
            } else {
                game.user.logout(game);
            }
            until(() -> game.loggedOut);
            settle();
            // Reports whether a login dialog is the newest dialog after logout.
            System.out.println("login dialog shown: " + (ShadowDialog.getLatestDialog() instanceof YJLoginDialog));
        }
        System.out.println("ad tracker: " + GDTAction.ACTIONS);
    }
}
