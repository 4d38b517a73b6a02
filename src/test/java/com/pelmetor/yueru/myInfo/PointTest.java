/*
 * Opens the points history from the Mine tab and checks it against the demo user's Points value
 * and the server's pointsLog rows. The last log row is treated as the newest. Its entry is found
 * in the screen's text order by its TransPoints value, and the neighbouring texts give the balance
 * after, the direction label and the date.
 */
package com.pelmetor.yueru.myInfo;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.myInfo.act.PointAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.pelmetor.yueru.Host.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PointTest extends MineBase {

    /** The points counter opens the history with the current total and the server's entries, newest first. */
    @Test
    public void pointsCounterOpensTheHistory() {
        logIn(DEMO_KEY);
        // Read from the server before the tab opens, then awaited on the tab so the click below
        // happens after the total has loaded.
        String points = me().get("Points").getAsString() + "分";
        MainActivity main = mineTab();
        waitForText(main, points);
        click(main, R.id.ll_point);
        PointAct history = Host.next();
        assertEquals(points, text(history, R.id.tv_currentPoint));
        List<JsonObject> log = rows("pointsLog");
        // The last row of pointsLog is taken as the newest; its date is awaited before the
        // screen's texts are collected.
        JsonObject newest = log.get(log.size() - 1);
        waitForText(history, newest.get("CreateDate").getAsString());
        List<String> texts = Host.texts(history);
        // The checks rely on the first occurrence of this text being the newest entry's, with
        // PointsAfter just before it and the type label and date just after it.
        int at = texts.indexOf(newest.get("TransPoints").getAsString());
        assertEquals(newest.get("PointsAfter").getAsString(), texts.get(at - 1));
        // TransType "1" expects 支出 and any other value expects 收入.
        assertEquals(newest.get("TransType").getAsString().equals("1") ? "支出" : "收入", texts.get(at + 1));
        assertEquals(newest.get("CreateDate").getAsString(), texts.get(at + 2));
    }
}
