/*
 * Drives the real-name and bind-phone screens against the stub server. With checkVerified 2, the
 * real-name screen should refuse an empty name and a malformed ID card while the token stays null.
 * After a valid card it should finish the login and store the birthday taken from the card. With
 * checkVerified 1, closing the screen should still give a successful token. A bind-phone tip from
 * the extras should lead to a bind screen, where a code requested from the stub binds the phone.
 * The hour-based setting shows no tip at login and makes isShowBindPhone answer true, then false.
 */
package com.selvora.sdk;

import static com.selvora.example.ExampleGame.click;
import static com.selvora.example.ExampleGame.message;
import static com.selvora.example.ExampleGame.text;
import static com.selvora.example.ExampleGame.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.selvora.stub.SdkServerStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class RealNameBindPhoneTest extends SdkTestBase {
    static final String BIND_TIP = "为了您的账号安全，请绑定手机号。";

    @Test
    public void realNameChecksFieldsThenVerifiesAndGoesOn() throws Exception {
        server.checkVerified = 2;
        login(null, null);
        until(() -> text("id_card") != null);
        Dialog screen = click("submit");
        // This toast is checked right after the click with no polling, while the ID card error
        // below is awaited with until.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        text("real_name").setText("张三");
        text("id_card").setText("1234");
        click("submit");
        // The awaited text is the one the stub's realname_verify case returns when the card does
        // not match 17 digits plus a digit or X, as "1234" does not.
        until(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isShowing() && game.token == null);
        text("id_card").setText("110101199001011234");
        click("submit");
        until(() -> game.token != null && game.findViewById(16) != null);
        assertFalse(screen.isShowing());
        // The stub keeps characters 6 to 13 of the card, so 110101199001011234 gives 19900101.
        assertEquals("19900101", server.accounts.get(game.token.getUsername()).birthday);
    }

    @Test
    public void closingRealNameWithCheckVerifiedOneRequestsToken() throws Exception {
        server.checkVerified = 1;
        login(null, null);
        until(() -> text("id_card") != null);
        click("close");
        until(() -> game.token != null);
        assertTrue(game.token.isSuc());
    }

    @Test
    public void bindPhoneTipOpensBindScreenAndBinds() throws Exception {
        server.extra = Map.of("is_show_bpdialog", true);
        login(null, null);
        until(() -> BIND_TIP.equals(message()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> text("phone") != null);
        SdkServerStub.Account account = server.accounts.get(game.token.getUsername());
        text("phone").setText("13800000000");
        Dialog screen = click("get_code");
        until(() -> account.code != null);
        click("bind");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The stub stores the code as the phone, a colon and six digits; the 11-digit phone plus
        // the colon is 12 characters, so substring(12) leaves the six digits.
        text("code").setText(account.code.substring(12));
        click("bind");
        until(() -> !screen.isShowing());
        assertEquals("13800000000", account.phone);
    }

    @Test
    public void bindPhoneTipByHoursAfterFirstLogin() throws Exception {
        server.extra = Map.of("is_hour_show_bpdialog", true, "show_bpdialog_limit_time", 24, "is_show_bpdialog", false);
        login(null, null);
        until(() -> game.findViewById(16) != null);
        YoulianghuiSDK sdk = YoulianghuiSDK.getInstance();
        String user = game.token.getUsername();
        assertFalse(BIND_TIP.equals(message()));
        // The same question is asked twice in a row; the test expects true, then false.
        assertTrue(sdk.isShowBindPhone(game, user));
        assertFalse(sdk.isShowBindPhone(game, user));
    }
}
