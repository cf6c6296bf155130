package com.selvora.sdk;

import static com.selvora.example.ExampleGame.click;
import static com.selvora.example.ExampleGame.text;
import static com.selvora.example.ExampleGame.until;

import android.app.Dialog;

import com.qq.gdt.action.GDTAction;
import com.selvora.example.ExampleGame.GameActivity;
import com.selvora.mobile.dialog.YJLoginDialog;
import com.selvora.stub.SdkServerStub;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A new SDK, game activity and server state for each test; the game is the example's. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    SdkServerStub server;
    GameActivity game;

    @Before
    public void setUp() throws Exception {
        server = SdkServerStub.start();
        GDTAction.ACTIONS.clear();
        game = startGame();
    }

    GameActivity startGame() {
        ReflectionHelpers.setStaticField(YoulianghuiSDK.class, "instance", null);
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** login, then the login dialog's login button with the name and password given (null: as filled in) */
    Dialog login(String name, String password) throws Exception {
        game.user.login(game);
        until(() -> ShadowDialog.getLatestDialog() instanceof YJLoginDialog);
        if (name != null) {
            text("account").setText(name);
            text("password").setText(password);
        }
        return click("login");
    }
}
