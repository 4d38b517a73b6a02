package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.act.DZHouseDetailAct;
import com.pelmetor.yueru.findHouse.act.DZListAct;
import com.pelmetor.yueru.findHouse.act.DZSearchAct;
import com.pelmetor.yueru.findHouse.act.FHSearchAct;
import com.pelmetor.yueru.findHouse.act.FindHouseByMapAct;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.findHouse.act.HouseListAct;
import com.pelmetor.yueru.findHouse.act.SurroundingMapAct;
import com.pelmetor.yueru.login.LoginAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Finding a house: lists with filters and search, the map, short-rent lists, room details and the
 * room's surroundings, from the home tab against the backend stand-in. A tall screen lets the lists show several rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class FindHouseTest {

    @Before
    public void setUp() {
        Host.server();
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T fromGrid(MainActivity main, int item) {
        GridView grid = (GridView) main.findViewById(R.id.fg_fh_gv);
        grid.performItemClick(grid.getChildAt(item), item, item);
        return Host.next();
    }

    /** Runs the main looper until the screen shows all the texts. */
    static void shows(final Activity screen, final String... texts) {
        try {
            Host.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Host.texts(screen).containsAll(Arrays.asList(texts));
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("screen shows " + Host.texts(screen));
        }
    }

    /** Taps the text view showing the text under the view, once it shows. */
    static void tap(final View root, final String text) {
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.find(root, text) != null;
            }
        });
        Host.find(root, text).performClick();
        Host.idle();
    }

    /** Picks the row showing the text in a list view of the panel. */
    static void pick(View root, String text) {
        View row = Host.find(root, text);
        if (row == null) throw new AssertionError("no row shows " + text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView lv = (ListView) row.getParent();
        int pos = lv.getPositionForView(row);
        lv.performItemClick(row, pos, pos);
        Host.idle();
    }

    /** The map of the screen's map view, once the screen shows it. */
    static BaiduMap mapOf(final Activity screen) {
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.mapView) != null;
            }
        });
        return ((TextureMapView) screen.findViewById(R.id.mapView)).getMap();
    }

    /** The map's marker at the community's position, once the map shows it. */
    static Marker marker(final BaiduMap map, final double lat, final double lng) {
        final Marker[] found = new Marker[1];
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Overlay o : map.getOverlays()) {
                    if (o instanceof Marker && Math.abs(((Marker) o).getPosition().latitude - lat) < 1e-6
                            && Math.abs(((Marker) o).getPosition().longitude - lng) < 1e-6) found[0] = (Marker) o;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Taps the list row that shows the text. */
    static void tapRow(View root, String text) {
        View row = Host.find(root, text);
        if (row == null) throw new AssertionError("no row shows " + text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /** Waits for a new popup window and gives its texts. */
    static List<String> popupTexts(final PopupWindow before) {
        final PopupWindow[] now = new PopupWindow[1];
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                now[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return now[0] != null && now[0] != before && now[0].isShowing();
            }
        });
        return Host.texts(now[0].getContentView());
    }

    static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String favourites() {
        return Host.rows("users").get(0).get("Favs").toString();
    }

    /** The names of the POIs marked on the map. */
    static List<String> poiNames(BaiduMap map) {
        List<String> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o.getExtraInfo() != null && o.getExtraInfo().containsKey("info")) {
                out.add(((PoiInfo) o.getExtraInfo().getParcelable("info")).name);
            }
        }
        return out;
    }

    /** Runs the main looper until the map marks each of the POIs the given number of times. */
    static void marks(final BaiduMap map, final int times, final String... names) {
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String name : names) {
                    if (Collections.frequency(poiNames(map), name) != times) return false;
                }
                return true;
            }
        });
    }

    /** 合租 lists the shared rooms; a keyword search and the rent filter narrow the list. */
    @Test
    public void sharedListNarrowsByKeywordAndRent() {
        HouseListAct list = fromGrid(home(), 0);
        shows(list, "郑州市金水区", "1100元/月", "14㎡ | 合租", "[已出租]金水花园3号楼2单元1201-C室房间", "850元/月");
        View root = list.getWindow().getDecorView();
        tap(root, "搜索");
        FHSearchAct search = Host.next();
        ((EditText) search.findViewById(R.id.act_yry_sousuo_ed)).setText("金水花园");
        search.findViewById(R.id.act_yry_sousuo_sure).performClick();
        assertTrue(search.isFinishing());
        Host.waitForTextGone(list, "850元/月");
        shows(list, "1100元/月", "1250元/月", "950元/月");

        tap(root, "租金");
        pick(root, "1000-1500");
        Host.waitForTextGone(list, "950元/月");
        shows(list, "1100元/月", "1250元/月", "1000-1500");
    }

    /** The home's search lists shared and whole rooms by keyword and keeps the keyword, which a later search repeats from the history. */
    @Test
    public void homeSearchListsBothKindsAndKeepsTheHistory() {
        MainActivity main = home();
        main.findViewById(R.id.tv_search).performClick();
        FHSearchAct search = Host.next();
        ((EditText) search.findViewById(R.id.act_yry_sousuo_ed)).setText("CBD");
        search.findViewById(R.id.act_yry_sousuo_sure).performClick();
        HouseListAct list = Host.next();
        shows(list, "[已预定]CBD国际8号楼1单元2201房间", "89㎡ | 整租", "CBD国际8号楼2单元1002-A室房间", "20㎡ | 合租");
        Host.waitForTextGone(list, "1100元/月");

        Host.idle();
        main.findViewById(R.id.tv_search).performClick();
        FHSearchAct again = Host.next();
        pick(again.getWindow().getDecorView(), "CBD");
        assertEquals("CBD", Host.next().getIntent().getStringExtra("keyWord"));
    }

    /** The feature filter keeps rooms with the feature; a nearby radius with no room clears the list and shows the empty state. */
    @Test
    public void featureAndNearbyFiltersNarrowTheList() {
        HouseListAct list = fromGrid(home(), 0);
        shows(list, "1100元/月", "1250元/月");
        View root = list.getWindow().getDecorView();
        dropsAnUnconfirmedChoice(list, "更多", "独卫", "1100元/月", "1250元/月");
        tap(root, "更多");
        tap(root, "重置");
        tap(root, "独卫");
        tap(root, "确定");
        Host.waitForTextGone(list, "1100元/月");
        shows(list, "1250元/月", "1600元/月");

        tap(root, "位置");
        pick(root, "附近");
        pick(root, "1公里");
        Host.waitForTextGone(list, "1250元/月");
        assertTrue(list.findViewById(R.id.view_loading_empty).isShown());
        assertTrue(Host.texts(list).contains("1公里"));
    }

    /** The map shows a marker per community; tapping one lists that community's rooms. */
    @Test
    public void mapMarkerListsTheCommunitysRooms() {
        FindHouseByMapAct act = fromGrid(home(), 3);
        BaiduMap map = mapOf(act);
        map.performMarkerClick(marker(map, 34.7805, 113.6727));
        shows(act, "金水花园-3间房", "金水花园3号楼2单元1201-A室房间", "1100元/月");
        map.performMarkerClick(marker(map, 34.7320, 113.6480));
        Host.waitForTextGone(act, "1100元/月");
        shows(act, "大学路家园-2间房", "大学路家园5号楼3单元0502-A室房间", "850元/月");
    }

    /** On the map the rent filter keeps only the communities with rooms in the range. */
    @Test
    public void mapRentFilterKeepsCommunitiesInRange() {
        FindHouseByMapAct act = fromGrid(home(), 3);
        BaiduMap map = mapOf(act);
        final Marker garden = marker(map, 34.7805, 113.6727);
        View root = act.getWindow().getDecorView();
        tap(root, "租金");
        pick(root, "2500以上");
        map.performMarkerClick(marker(map, 34.7540, 113.6640));
        shows(act, "德化街公寓-1间房", "3600元/月");
        assertFalse(map.getOverlays().contains(garden));
        assertEquals(3, map.getOverlays().size());
    }

    /** 短租 lists day rooms by day rent, with a rent filter; 月租 lists month rooms, searched by keyword; both filter by rooms. */
    @Test
    public void shortRentDayAndMonthLists() {
        DZListAct act = fromGrid(home(), 2);
        shows(act, "￥128", "元/天", "￥168", "德化街公寓3号楼1单元0801房间");
        View root = act.getWindow().getDecorView();
        dropsAnUnconfirmedChoice(act, "筛选", "二居", "￥128", "￥168");
        tap(root, "日租金");
        pick(root, "100-150元");
        Host.waitForTextGone(act, "￥168");
        shows(act, "￥128");
        filterByRooms(root, "一居");
        shows(act, "￥128");

        act.findViewById(R.id.act_fh_yuezu).performClick();
        shows(act, "￥1100", "元/月", "￥2100");
        act.findViewById(R.id.act_fh_daunzu_find).performClick();
        DZSearchAct search = Host.next();
        ((EditText) search.findViewById(R.id.act_yry_sousuo_ed)).setText("经三路");
        search.findViewById(R.id.act_yry_sousuo_sure).performClick();
        Host.waitForTextGone(act, "￥1100");
        shows(act, "￥2100", "经三路小区4号楼1单元1106房间");
        filterByRooms(root, "三居及以上");
        Host.waitForTextGone(act, "￥2100");
    }

    /** A choice left without 确定 is dropped when its panel folds: 确定 after reopening still lists the rooms. */
    private static void dropsAnUnconfirmedChoice(Activity screen, String tab, String choice, String... rooms) {
        View root = screen.getWindow().getDecorView();
        tap(root, tab);
        tap(root, choice);
        tap(root, tab);
        tap(root, tab);
        tap(root, "确定");
        Host.waitForTextGone(screen, "加载中...");
        shows(screen, rooms);
    }

    /** Opens the 筛选 panel, resets it at once and keeps the rooms of this size. */
    private static void filterByRooms(View root, String rooms) {
        tap(root, "筛选");
        tap(root, "重置");
        tap(root, rooms);
        tap(root, "确定");
    }

    /** A day room from the short-rent list shows its day rent and butler; a month room its month rent. */
    @Test
    public void shortRentRoomsShowTheirRent() {
        DZListAct list = fromGrid(home(), 2);
        shows(list, "德化街公寓3号楼1单元0801房间");
        tapRow(list.getWindow().getDecorView(), "德化街公寓3号楼1单元0801房间");
        DZHouseDetailAct day = Host.next();
        shows(day, "德化街公寓3号楼1单元0801房间", "128", "元/天", "DZ2001", "40.0m²", "立即签约");
        day.findViewById(R.id.act_fh_hi_btn_lianxiguanjia).performClick();
        assertTrue(popupTexts(null).contains("拨打电话"));

        list.findViewById(R.id.act_fh_yuezu).performClick();
        shows(list, "经三路小区4号楼1单元1106房间");
        tapRow(list.getWindow().getDecorView(), "经三路小区4号楼1单元1106房间");
        DZHouseDetailAct month = Host.next();
        shows(month, "经三路小区4号楼1单元1106房间", "2100", "元/月", "DZ3002");
    }

    /** A room from the list shows its details, pay modes, butler and roommates (a free one opens); it is saved, unsaved and shared. */
    @Test
    public void roomDetailShowsTheRoomAndTogglesTheFavourite() {
        Host.logIn(Host.DEMO_KEY);
        assertFalse(favourites().contains("\"ZZ1001\""));
        HouseListAct list = fromGrid(home(), 0);
        shows(list, "金水花园3号楼2单元1201-A室房间");
        tapRow(list.getWindow().getDecorView(), "金水花园3号楼2单元1201-A室房间");
        HouseDetailAct detail = Host.next();
        shows(detail, "金水花园3号楼2单元1201-A室房间", "1100", "ZZ1001", "12/18层", "立即入住", "空调", "洗衣机",
                "3号楼2单元1201-B室房间", "1250元/月", "3号楼2单元1201-C室房间", "已入住", "立即签约");
        detail.findViewById(R.id.act_fh_hi_btn_fukuan).performClick();
        assertTrue(popupTexts(null).containsAll(Arrays.asList("月付", "季付", "半年付", "年付", "1100.0/月")));
        PopupWindow pay = popup();
        detail.findViewById(R.id.act_fh_hi_btn_lianxiguanjia).performClick();
        assertTrue(popupTexts(pay).containsAll(Arrays.asList("13700000001", "拨打电话")));
        detail.getWindow().getDecorView().findViewWithTag("ZZ1002").performClick();
        shows(Host.<HouseDetailAct>next(), "金水花园3号楼2单元1201-B室房间", "1250", "ZZ1002");

        detail.findViewById(R.id.act_fh_hi_btn_shoucang).performClick();
        Host.waitForToast("收藏成功");
        assertTrue(favourites().contains("\"ZZ1001\""));
        Host.idle();
        detail.findViewById(R.id.act_fh_hi_btn_shoucang).performClick();
        Host.waitForToast("取消收藏");
        assertFalse(favourites().contains("\"ZZ1001\""));
        detail.findViewById(R.id.act_fh_hi_btn_fenxiang).performClick();
        Host.waitForToast(" 分享成功");
    }

    /** A room the server does not know shows its message; a favourite while logged out opens the login. */
    @Test
    public void detailErrorsAndLoggedOutFavourite() {
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), HouseDetailAct.class).putExtra("iRoomNo", "ZZ9999");
        Robolectric.buildActivity(HouseDetailAct.class, unknown).setup();
        Host.waitForToast("房源不存在：ZZ9999");

        Intent room = new Intent(RuntimeEnvironment.getApplication(), HouseDetailAct.class).putExtra("iRoomNo", "ZZ1001");
        HouseDetailAct detail = Robolectric.buildActivity(HouseDetailAct.class, room).setup().get();
        shows(detail, "ZZ1001");
        detail.findViewById(R.id.act_fh_hi_btn_shoucang).performClick();
        assertTrue(Host.next() instanceof LoginAct);
        assertFalse(favourites().contains("\"ZZ1001\""));
    }

    /** The room's address opens its surroundings: POIs of a kind within 3 km, then the community's rooms. */
    @Test
    public void surroundingsShowNearbyPoisAndTheCommunitysRooms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailAct.class).putExtra("iRoomNo", "ZZ1005");
        HouseDetailAct detail = Robolectric.buildActivity(HouseDetailAct.class, intent).setup().get();
        shows(detail, "金水区经三路21号 经三路小区2号楼1单元0301");
        detail.findViewById(R.id.act_fh_hi_tv_ads).performClick();
        SurroundingMapAct act = Host.next();
        Host.idle();
        BaiduMap left = mapOf(act);
        // The radio group's first check() tells its listener twice: the bus stops are searched twice.
        marks(left, 2, "经三路纬五路站", "花园路农业路站");
        assertFalse(poiNames(left).contains("大学路陇海路站"));
        act.findViewById(R.id.rb_supermarket).performClick();
        marks(left, 1, "丹尼斯超市经三路店");
        assertFalse(poiNames(left).contains("花园路农业路站"));

        act.findViewById(R.id.tv_right).performClick();
        Host.idle();
        View right = act.getSupportFragmentManager().getFragments().get(1).getView();
        BaiduMap rooms = ((TextureMapView) right.findViewById(R.id.mapView)).getMap();
        rooms.performMarkerClick(marker(rooms, 34.7770, 113.6830));
        shows(act, "当前房源", "[已出租]经三路小区1号楼1单元0602房间", "2600元/月");
        rooms.performMarkerClick(marker(rooms, 34.7805, 113.6727));
        Host.waitForTextGone(act, "2600元/月");
        shows(act, "金水花园-3间房", "1100元/月");
    }
}
