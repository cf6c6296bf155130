/*
 * Covers the two ways a session ends. A guest who must verify enters an ID card whose birth year
 * is ten years back; the test expects a logout and a tip dialog, and a further login should leave
 * that tip in front with no float view. A plain logout should remove view 16 and list the guest in
 * the next login dialog's history, and exit should finish the activity.
 */
package com.selvora.sdk;

import static com.selvora.example.ExampleGame.click;
import static com.selvora.example.ExampleGame.message;
import static com.selvora.example.ExampleGame.settle;
import static com.selvora.example.ExampleGame.text;
import static com.selvora.example.ExampleGame.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.selvora.mobile.dialog.YJLoginDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class PlayTimeLogoutTest extends SdkTestBase {

    @Test
    public void minorIsLoggedOutShownTipAndNextLoginHeld() throws Exception {
        server.checkVerified = 1;
        login(null, null);
        until(() -> text("id_card") != null);
        text("real_name").setText("李四");
        // The birth year is the current year minus 10, so the stub's playtime case, which counts
        // someone as adult from 18 years after the birthday, would answer ret 0.
        text("id_card").setText("110101" + (LocalDate.now().getYear() - 10) + "06011234");
        click("submit");
        until(() -> game.loggedOut);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("您今日的游戏时间已达上限，请注意休息。", message());
        game.user.login(game);
        settle();
        assertTrue(tip == ShadowDialog.getLatestDialog() && tip.isShowing());
        assertNull(game.findViewById(16));
    }

    @Test
    public void logoutClearsSessionAndViewThenExitFinishes() throws Exception {
        login(null, null);
        until(() -> game.findViewById(16) != null);
        String guest = game.token.getUsername();
        game.user.logout(game);
        until(() -> game.loggedOut);
        assertNull(game.findViewById(16));
        Dialog dialog = login(null, null);
        assertTrue(dialog instanceof YJLoginDialog);
        // The history tag is "history_" followed by the name, so substring(8) drops that
        // eight-character prefix and leaves the name.
        assertEquals(guest, dialog.getWindow().getDecorView().findViewWithTag("history_" + guest).getTag().toString().substring(8));
        game.user.exit(game);
        assertTrue(game.isFinishing());
    }
}
