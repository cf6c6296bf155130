/*
 * Checks the floating menu shown after a guest login when the stub server sends extra settings
 * (hide_mail, a QR name and a QR address). The test expects item 32 hidden, items 16, 48 and 80
 * shown, and tips on 16, 80 and the float button. It then opens the menu and clicks item 80, which
 * should bring up an alert whose message is the QR address. Next it draws item 16 after setting a
 * tip number and border and checks the paint it used. Last, clicking item 16 should log the player
 * out and bring back the login dialog.
 */
package com.selvora.sdk;

import static com.selvora.example.ExampleGame.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.selvora.mobile.dialog.YJLoginDialog;
import com.selvora.mobile.widget.TipRadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class FloatMenuTest extends SdkTestBase {

    /**
     * Reads from the game activity's whole view tree, so it gives null before the menu exists and
     * again after the logout that ends the test.
     */
    TipRadioButton item(int id) {
        return game.findViewById(id);
    }

    @Test
    public void menuFollowsExtraAndAccountSwitches() throws Exception {
        // The stub server copies this map as the extra object into each successful login reply.
        server.extra = Map.of("hide_mail", true, "wx_gzh_name", "YJ游戏", "wx_gzh_qrcode", "http://127.0.0.1/qr.png");
        login(null, null);
        until(() -> item(16) != null);
        assertEquals(View.GONE, item(32).getVisibility());
        assertEquals(View.VISIBLE, item(16).getVisibility());
        assertEquals(View.VISIBLE, item(48).getVisibility());
        assertEquals(View.VISIBLE, item(80).getVisibility());
        assertTrue(item(16).isShowTip() && item(80).isShowTip());
        // The menu item's parent's parent is taken as the float view, and its first child as the
        // float button.
        ViewGroup floatView = (ViewGroup) item(16).getParent().getParent();
        TipRadioButton floatButton = (TipRadioButton) floatView.getChildAt(0);
        assertTrue(floatButton.isShowTip());
        floatButton.performClick();
        assertTrue(item(80).isShown());
        item(80).performClick();
        assertEquals("http://127.0.0.1/qr.png", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The size is read before the tip and border are set, so the checks after the draw show
        // that the paint still has the label's text size and fill style.
        float labelSize = item(16).getTextSize();
        item(16).setTipNumberText(100, 40, 0, 0, 0);
        item(16).setBorder(3, 0);
        item(16).draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(labelSize, item(16).getPaint().getTextSize(), 0);
        assertEquals(Paint.Style.FILL, item(16).getPaint().getStyle());
        item(16).performClick();
        // The test waits for both the logout flag and a new login dialog, then expects the menu
        // item to be gone.
        until(() -> game.loggedOut && ShadowDialog.getLatestDialog() instanceof YJLoginDialog);
        assertNull(item(16));
    }
}
