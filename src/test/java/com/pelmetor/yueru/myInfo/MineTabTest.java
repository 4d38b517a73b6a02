/*
 * Checks the Mine tab's header in three states: logged in with a known key, logged in with a key
 * the server does not know, and not logged in. With a known key, the expected counters are derived
 * from the server's own rows: unused coupons, unread messages, and the balance rounded to two
 * places. These are compared with the tab's text views, and then the housekeeper and service-line
 * popups are used to start dial and call intents. The other two tests expect the zero counters and
 * the 未登录 header, and check where the tab sends a user it cannot identify.
 */
package com.pelmetor.yueru.myInfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.login.LoginAct;
import com.pelmetor.yueru.myInfo.frg.MineFrg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;

import static com.pelmetor.yueru.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MineBase {

    /** Logged in, the tab shows the server's counters and profile; the housekeeper and service line popups dial. */
    @Test
    public void loggedInTabShowsTheServersCountersAndDialsTheHousekeeper() {
        logIn(DEMO_KEY);
        MainActivity main = mineTab();
        JsonObject me = me();
        int coupons = 0;
        for (JsonObject c : rows("coupons")) {
            // Only coupons whose UseState is 未使用 count; for example, rows with states 未使用, 已使用 and
            // 未使用 give 2张.
            if (c.get("UseState").getAsString().equals("未使用")) coupons++;
        }
        int unread = 0;
        for (JsonObject m : rows("messages")) {
            if (!m.get("IsRead").getAsBoolean()) unread++;
        }
        // Scale 2 with half-up rounding: an Amount of 12.345 becomes 12.35元 and 100 becomes
        // 100.00元.
        String money = new BigDecimal(me.get("Amount").getAsString()).setScale(2, BigDecimal.ROUND_HALF_UP) + "元";
        // Waiting on the balance text first means the remaining counters are read after the tab
        // has shown server data.
        waitForText(main, money);
        assertEquals(me.get("Points").getAsString() + "分", text(main, R.id.tv_point));
        assertEquals(coupons + "张", text(main, R.id.tv_ticket));
        assertEquals(unread + "条", text(main, R.id.tv_msg));
        waitForText(main, "13800000000");
        assertEquals(me.get("NickName").getAsString(), text(main, R.id.mine_tv_top));

        Host.waitUntil(() -> {
            // The housekeeper comes in its own request; the popup needs it loaded.
            java.lang.reflect.Field housekeeper = MineFrg.class.getDeclaredField("housekeeper");
            housekeeper.setAccessible(true);
            for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof MineFrg) return housekeeper.get(tab) != null;
            }
            return false;
        });
        click(main, R.id.miv_housekeeper);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView phone = (TextView) popup.getContentView().findViewById(R.id.act_mi_wodeguanjiaphone);
        // The number only has to be non-empty, but the dial intent below must carry exactly this
        // text after tel:.
        assertTrue(phone.getText().length() > 0);
        popup.getContentView().findViewById(R.id.act_mi_wodeguanjiadadianhua).performClick();
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The housekeeper popup must use ACTION_DIAL, while the service line below must use
        // ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone.getText(), dial.getDataString());

        click(main, R.id.miv_line);
        popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.act_mi_lianxikefudadianhua).performClick();
        Intent call = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        // The service-line popup must have closed itself once the call was started.
        assertTrue(!popup.isShowing());
    }

    /** A login key the server does not know: the server's message, the logged-out header, and no housekeeper to call. */
    @Test
    public void unknownLoginKeyShowsTheServersMessageAndTheLoggedOutHeader() {
        logIn("00000000000000000000000000000000");
        MainActivity main = mineTab();
        waitForToast("请先登录");
        waitForText(main, "0元");
        assertEquals("未登录", text(main, R.id.mine_tv_top));
        assertEquals("0条", text(main, R.id.tv_msg));
        // With no known user, the housekeeper entry shows a dialog with this message instead of
        // the phone popup.
        click(main, R.id.miv_housekeeper);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还不是我们的签约租客", Shadows.shadowOf(dialog).getMessage().toString());
    }

    /** Logged out, the tab shows "未登录" and zero counters, and a counter leads to the login screen. */
    @Test
    public void loggedOutTabShowsItsLoggedOutState() {
        // No logIn call is made, and the zero counters are read without any wait, so they must be
        // shown as soon as the tab opens.
        MainActivity main = mineTab();
        assertEquals("未登录", text(main, R.id.mine_tv_top));
        assertEquals("0元", text(main, R.id.tv_money));
        assertEquals("0分", text(main, R.id.tv_point));
        assertEquals("0张", text(main, R.id.tv_ticket));
        assertEquals("0条", text(main, R.id.tv_msg));
        click(main, R.id.ll_money);
        // While logged out, tapping the balance counter opens LoginAct instead of the wallet that
        // ll_money opens in WalletTest.
        assertTrue(Host.next() instanceof LoginAct);
    }
}
