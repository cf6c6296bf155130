/*
 * Drives the login paths against the stub server and checks what the game receives. A guest login
 * should give a token matching the stored account, a register event, a welcome toast and an INIT
 * tracker action. A wrong password should give a token with user id 0, the server's message as a
 * toast, and a login dialog that stays open. A second game start should log the saved account in
 * without a login dialog, and a notice image should be shown before the login dialog.
 */
package com.selvora.sdk;

import static com.selvora.example.ExampleGame.click;
import static com.selvora.example.ExampleGame.text;
import static com.selvora.example.ExampleGame.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.qq.gdt.action.GDTAction;
import com.selvora.mobile.dialog.YJLoginDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {

    @Test
    public void guestLoginGivesTokenRegisterEventAndFloatView() throws Exception {
        login(null, null);
        // Login finishes asynchronously, so the test polls until both the token and view 16 exist.
        until(() -> game.token != null && game.findViewById(16) != null);
        String guest = game.token.getUsername();
        assertTrue(server.accounts.containsKey(guest));
        // The stub numbers accounts as 10000 plus their count, so the first guest gets 10001, and
        // the token must carry that same id.
        assertEquals(server.accounts.get(guest).id, game.token.getUserID());
        assertEquals(guest, game.registered.getString("ActionCode.Argument.account"));
        assertEquals("欢迎回来，" + guest, ShadowToast.getTextOfLatestToast());
        assertTrue(GDTAction.ACTIONS.contains("INIT AS1110000001"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndKeepsDialog() throws Exception {
        server.create("alice01", "secret12");
        Dialog dialog = login("alice01", "wrong1");
        // A failed login still sets a token; the test expects its user id to be 0 rather than the
        // account's id.
        until(() -> game.token != null);
        assertEquals(0, game.token.getUserID());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void savedAccountLogsInWithoutDialog() throws Exception {
        login(null, null);
        until(() -> game.token != null);
        String guest = game.token.getUsername();
        // startGame clears the SDK singleton and builds a new activity. The stub server is not
        // restarted and still holds the guest account.
        game = startGame();
        game.user.login(game);
        until(() -> game.token != null);
        assertEquals(guest, game.token.getUsername());
        assertFalse(ShadowDialog.getLatestDialog() instanceof YJLoginDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noticeShowsImageThenLoginGoesOn() throws Exception {
        server.noticeImg = "http://127.0.0.1/notice.png";
        game.user.login(game);
        until(() -> text("notice_img") != null);
        assertEquals(server.noticeImg, text("notice_img").getText().toString());
        click("close");
        // Closing the notice should lead on to the login dialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof YJLoginDialog);
        assertNotNull(text("password").getText());
    }
}
