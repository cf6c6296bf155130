/*
 * Checks how role, pay and tracker reports reach the stub server and the GDTAction record. All
 * role submissions should reach the server, with REGISTER recorded once. Pay answers follow the
 * stub's paid flag, and a single PURCHASE should appear once paid orders pass limitMoney. With a
 * wrong DMP sign key, a helper's events should be held and then sent in order after a later
 * successful request. With delay set, START_APP should be recorded once per role, and only for
 * data types two and three.
 */
package com.selvora.sdk;

import static com.qq.gdt.action.GDTAction.ACTIONS;
import static com.selvora.example.ExampleGame.settle;
import static com.selvora.example.ExampleGame.until;
import static org.junit.Assert.assertEquals;

import com.selvora.game.sdk.YJPayParams;
import com.selvora.game.sdk.YJState;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.base.YJPresenter;
import com.selvora.game.sdk.net.YJConnector;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class ReportTest extends SdkTestBase {
    static final YJPayParams GEMS = new YJPayParams("p60", "60 gems", "60 gems", 1, 6);

    static YJUserExtraData role(int dataType, String roleId, int level) {
        return new YJUserExtraData(dataType, "s1", roleId, "hero", level);
    }

    @Before
    @Override
    public void setUp() throws Exception {
        super.setUp();
        until(() -> ACTIONS.contains("START_APP")); // the game's own helper is done
        // The clear comes after the game's START_APP, so each test's ACTIONS checks see only what
        // that test causes.
        ACTIONS.clear();
    }

    ReportDataHelper helper() {
        // Builds a separate presenter, connector and helper around the game activity with the
        // params from YJState; the last two tests drive this helper directly.
        YJPresenter presenter = new YJPresenter(game, YJState.get().getParams(), null);
        return new ReportDataHelper(presenter, new YJConnector(presenter, null), YJState.get().getParams());
    }

    @Test
    public void roleDataReachesServerAndRegisterOncePerRoleAtLevelOne() throws Exception {
        login(null, null);
        until(() -> game.token != null);
        game.user.submitExtraData(game, role(2, "r1", 1));
        game.user.submitExtraData(game, role(2, "r1", 1));
        game.user.submitExtraData(game, role(2, "r2", 5));
        until(() -> server.roles.size() == 3);
        // the connector sends requests side by side, so the server may get them in any order
        assertEquals(List.of("r1", "r1", "r2"), server.roles.stream().map(r -> r.get("role_id")).sorted().toList());
        // Three submissions (r1 twice at level 1, r2 at level 5) should record only one REGISTER.
        assertEquals(List.of("REGISTER"), ACTIONS);
    }

    @Test
    public void payIsUnpaidUnlessSetAndPurchaseFollowsReportLevel() throws Exception {
        login(null, null);
        until(() -> game.token != null);
        server.limitMoney = 10;
        game.pay.pay(game, GEMS);
        until(() -> game.payResult != null);
        // -154 is the stub's pay reply while paid is false; a COMPLETE_ORDER with success true is
        // still expected.
        assertEquals(-154, (int) game.payResult);
        assertEquals("COMPLETE_ORDER 60 gems/60 gems/p60 x1 CNY true", ACTIONS.get(ACTIONS.size() - 1));
        server.paid = true;
        for (int i = 0; i < 2; i++) { // paid 6 is under the limit of 10, paid 12 in all is over it
            game.payResult = null;
            game.pay.pay(game, GEMS);
            until(() -> game.payResult != null);
            settle();
        }
        // -153 is the stub's reply once paid is true.
        assertEquals(-153, (int) game.payResult);
        until(() -> ACTIONS.stream().anyMatch(a -> a.startsWith("PURCHASE")));
        // Only one PURCHASE is expected for the two paid orders.
        assertEquals(1, ACTIONS.stream().filter(a -> a.startsWith("PURCHASE")).count());
        assertEquals("PURCHASE 60 gems/60 gems/p60 x1 YJ 600 CNY true", ACTIONS.get(ACTIONS.size() - 1));
    }

    @Test
    public void heldEventsWaitForSecretInOrderAndRetryAfterFailure() throws Exception {
        // With this key the stub's getDmpSecret check of md5(key + time) fails and answers code 0.
        // The test waits until the helper reports isInstantly false and requestDMPState -1 before
        // giving the right key.
        server.dmpSignKey = "wrong";
        server.delay = 1;
        ReportDataHelper helper = helper();
        until(() -> !(boolean) ReflectionHelpers.getField(helper, "isInstantly")
                && (int) ReflectionHelpers.getField(helper, "requestDMPState") == -1);
        // This matches the stub's default key, so the helper's later request can pass the sign
        // check.
        server.dmpSignKey = "YOUR_DMP_SIGN_KEY";
        helper.reportData(ReportDataHelper.EVENT_START, role(2, "r1", 1));
        helper.reportData(ReportDataHelper.EVENT_START, role(2, "r2", 1));
        // Five actions are expected: INIT, then for each role an event whose params end with its
        // roleId followed by REGISTER, in call order.
        until(() -> ACTIONS.size() == 5);
        // The stub returns actionSetID as "AS" plus the app_id it was sent, and init records that
        // id.
        assertEquals("INIT AS1110000001", ACTIONS.get(0));
        assertEquals("\"roleId\":\"r1\"}", ACTIONS.get(1).substring(ACTIONS.get(1).indexOf("\"roleId\"")));
        assertEquals("\"roleId\":\"r2\"}", ACTIONS.get(3).substring(ACTIONS.get(3).indexOf("\"roleId\"")));
        assertEquals(List.of("REGISTER", "REGISTER"), List.of(ACTIONS.get(2), ACTIONS.get(4)));
    }

    @Test
    public void delayedStartAppOncePerRoleOnTypeTwoOrThree() throws Exception {
        server.delay = 1;
        ReportDataHelper helper = helper();
        until(() -> ACTIONS.contains("INIT AS1110000001"));
        helper.reportData(ReportDataHelper.EVENT_START, role(1, "r1", 1));
        helper.reportData(ReportDataHelper.EVENT_START, role(3, "r1", 1));
        helper.reportData(ReportDataHelper.EVENT_START, role(2, "r1", 1));
        // Type 1 records nothing, type 3 records START_APP, and type 2 for the same role adds only
        // REGISTER; with INIT that makes three.
        assertEquals(3, ACTIONS.size());
        assertEquals("START_APP {", ACTIONS.get(1).substring(0, 11));
        assertEquals("REGISTER", ACTIONS.get(2));
    }
}
