/*
 * Drives the apartment tab, starting from a station's room list. From there it uses the intro
 * page, the search screen, the store, room-type and style filters, and a room's detail with its
 * pay-ways popup, checking texts filled in from the server's data. station, filter and room are
 * the shared steps, and each waits on screen texts because lists and details load in the
 * background. One test opens the detail directly with a room number the server does not know.
 */
package com.pelmetor.yueru.yueruyu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.HomeTest;
import com.pelmetor.yueru.life.LifeTest;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_GongYuJieShao;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseInfo;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseList;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_SouSuo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YryTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /**
     * Builds a new home screen, switches to tab_yry and taps the row showing the station's name.
     * Host.next() then gives the room-list screen that the tap started.
     */
    private static Activity_YRY_HouseList station(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_yry).performClick();
        Host.idle();
        LifeTest.tapRow(main, name);
        return Host.next();
    }

    /** Taps the drop-down tab named tab, then the option named option. */
    private static void filter(Activity_YRY_HouseList list, String tab, String option) {
        LifeTest.tapRow(list, tab);
        Host.waitForText(list, option);
        View row = Host.find(list, option);
        // The option's text view sits inside a drop-down row, so the loop climbs to the direct
        // child of the AdapterView. performItemClick then gets that row and its adapter position,
        // as a real tap on the row would.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> options = (AdapterView<?>) row.getParent();
        int position = options.getPositionForView(row);
        options.performItemClick(row, position, position);
    }

    private static Activity_YRY_HouseInfo room(Activity_YRY_HouseList list, String label) {
        LifeTest.tapRow(list, label);
        final Activity_YRY_HouseInfo room = Host.next();
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail opens empty and fills from the server, so the room counts as ready
                // only once act_yry_hi_tv_bianhao has text.
                return ((TextView) room.findViewById(R.id.act_yry_hi_tv_bianhao)).length() > 0;
            }
        });
        return room;
    }

    /** The apartment tab leads to a station's rooms, its intro, a search and an apartment room. */
    @Test
    public void stationRoomsSearchAndARoom() {
        Activity_YRY_HouseList list = station("悦如寓·紫荆山店");
        Host.waitForText(list, "1栋1单元301房间");
        // ll_introduce opens the station's intro screen. That screen shows the station name and
        // loads the YRY01 page in its web view.
        list.findViewById(R.id.ll_introduce).performClick();
        Activity_YRY_GongYuJieShao intro = Host.next();
        assertTrue(Host.texts(intro).contains("悦如寓·紫荆山店"));
        assertEquals("https://api.m.rental.example/style/yry/YRY01.html",
                Shadows.shadowOf((android.webkit.WebView) intro.findViewById(R.id.wv)).getLastLoadedUrl());

        list.findViewById(R.id.tv_search).performClick();
        Activity_YRY_SouSuo search = Host.next();
        ((EditText) search.findViewById(R.id.act_yry_sousuo_ed)).setText("302");
        search.findViewById(R.id.act_yry_sousuo_sure).performClick();
        // Confirming closes the search screen. The list then reloads, so room 302 must appear and
        // room 301 must be gone.
        assertTrue(search.isFinishing());
        Host.waitForText(list, "1栋1单元302房间");
        assertFalse(Host.texts(list).contains("1栋1单元301房间"));
        list.findViewById(R.id.tv_search).performClick();
        // Opening search again shows the last term, 302, among its texts.
        assertTrue(Host.texts(Host.next()).contains("302"));

        Activity_YRY_HouseInfo room = room(list, "1栋1单元302房间");
        // The detail joins the station name with building/unit/room and shows the monthly price,
        // the area in m² and the room number. Both the move-in and sign buttons show, and signing
        // is enabled.
        assertTrue(Host.texts(room).containsAll(java.util.Arrays.asList("悦如寓·紫荆山店1/1/302房间", "2280", "35.0m²",
                "YRY01-0302", "立即入住", "立即签约")));
        assertTrue(room.findViewById(R.id.act_yry_hi_btn_lijiqianyue).isEnabled());
        // The pay ways come in their own request; until then the button shows nothing.
        Host.waitUntil(() -> {
            room.findViewById(R.id.act_yry_hi_btn_fukuan).performClick();
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        android.widget.PopupWindow payWays = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popup = payWays.getContentView();
        assertEquals("月付", ((TextView) popup.findViewById(R.id.act_popfukuantv1)).getText().toString());
        // The popup shows the price with one decimal, 2280.0/月, where the detail showed 2280.
        assertEquals("2280.0/月", ((TextView) popup.findViewById(R.id.act_popfukuantv2)).getText().toString());
        // Closed here: a popup still waiting for its first layout would run it after this test's end.
        payWays.dismiss();
    }

    /** The store and room-type filters narrow the rooms; a room to let later shows its move-in day and booking. */
    @Test
    public void filtersNarrowTheRooms() {
        Activity_YRY_HouseList list = station("悦如寓·紫荆山店");
        Host.waitForText(list, "1栋1单元301房间");
        filter(list, "门店", "悦如寓·龙湖店");
        Host.waitForText(list, "2栋1单元208房间");
        filter(list, "房型", "两室一厅");
        Host.waitForText(list, "[预招租]2栋1单元612房间");
        // Adding room type 两室一厅 after the store switch drops room 208 and leaves the [预招租] room
        // 612. The two tab labels now show the chosen options.
        assertFalse(Host.texts(list).contains("2栋1单元208房间"));
        assertTrue(Host.texts(list).containsAll(java.util.Arrays.asList("悦如寓·龙湖店", "两室一厅")));
        Activity_YRY_HouseInfo room = room(list, "[预招租]2栋1单元612房间");
        // A room to let later shows its move-in day and offers 预约签约.
        assertTrue(Host.texts(room).containsAll(java.util.Arrays.asList("2027-02-01", "预约签约")));
    }

    /** A let room shows as let, and cannot be signed. */
    @Test
    public void aLetRoomCannotBeSigned() {
        Activity_YRY_HouseList list = station("悦如寓·紫荆山店");
        // The style filter is applied without first waiting for the list, because filter itself
        // waits for the option text to appear.
        filter(list, "风格", "田园风");
        Host.waitForText(list, "[已出租]1栋1单元505房间");
        Activity_YRY_HouseInfo room = room(list, "[已出租]1栋1单元505房间");
        assertTrue(Host.texts(room).contains("已出租"));
        assertFalse(room.findViewById(R.id.act_yry_hi_btn_lijiqianyue).isEnabled());
    }

    /** A room the server does not know shows the server's message. */
    @Test
    public void unknownRoomShowsTheServersMessage() {
        // The detail is started directly with the iRoomNo and type extras, skipping the list. The
        // server knows no such room, so its message comes back as a toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_YRY_HouseInfo.class)
                .putExtra("iRoomNo", "YRY01-9999").putExtra("type", "putong");
        Robolectric.buildActivity(Activity_YRY_HouseInfo.class, intent).setup();
        Host.waitForToast("房源不存在：YRY01-9999");
    }
}
