/*
 * Robolectric tests of city choice from the home screen. openCities taps the city title and waits
 * until the city list has rows, and located taps the locate row and waits for the progress dialog
 * to close. The tests then read the home views, the city YrUtils reports and the rows
 * CityInfoManager loads. Static GlobalParams city and position fields are captured per test and
 * restored afterwards, and the "standin.city" system property, which the second test sets, is
 * cleared.
 */
package com.pelmetor.yueru.findHouse;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.db.CityInfoManager;
import com.pelmetor.yueru.findHouse.act.CityDialogAct;
import com.pelmetor.yueru.util.YrUtils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    /**
     * JUnit makes a new instance per test method, so this captures the process-wide values as they
     * stood before each test.
     */
    private final Object[] saved = {GlobalParams.cityId, GlobalParams.cityName,
            GlobalParams.locatedCityName, GlobalParams.currentLatitude, GlobalParams.currentLongitude};

    @Before
    public void setUp() {
        Host.server();
    }

    /** The chosen and located city are process-wide: give the next tests the ones they started with. */
    @After
    public void tearDown() {
        // Clearing the property keeps one test's located city from leaking into later tests.
        System.clearProperty("standin.city");
        GlobalParams.cityId = (String) saved[0];
        GlobalParams.cityName = (String) saved[1];
        GlobalParams.locatedCityName = (String) saved[2];
        GlobalParams.currentLatitude = (Double) saved[3];
        GlobalParams.currentLongitude = (Double) saved[4];
    }

    private static CityDialogAct openCities(MainActivity main) {
        main.findViewById(R.id.rl_city).performClick();
        final CityDialogAct dialog = Host.next();
        // getChildCount counts only laid-out rows, so this waits until the list can actually be
        // tapped, not just until an adapter is set.
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) dialog.findViewById(R.id.lv_citySelect);
                return list.getAdapter() != null && list.getChildCount() > 0;
            }
        });
        return dialog;
    }

    private static String located(final CityDialogAct dialog) {
        dialog.findViewById(R.id.view_mine_item_right_part).performClick();
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.app.Dialog progress = ShadowDialog.getLatestDialog();
                // The wait ends once the latest dialog exists and is no longer showing, which the
                // test takes as locating being done.
                return progress != null && !progress.isShowing();
            }
        });
        // The left text of the locate row holds the located city or the failure message.
        return ((TextView) dialog.findViewById(R.id.view_mine_item_left)).getText().toString();
    }

    /** The home title opens the server's cities (stored as rows); choosing one reloads the tabs for it. */
    @Test
    public void choosingACityReloadsTheTabs() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTest.filled(main);
        main.findViewById(R.id.tab_yry).performClick();
        // Seeing this store first lets the last line prove the reload removed it, rather than it
        // never having loaded.
        Host.waitForText(main, "悦如寓·龙湖店");
        main.findViewById(R.id.tab_home).performClick();
        CityDialogAct dialog = openCities(main);
        assertTrue(Host.texts(dialog).containsAll(java.util.Arrays.asList("郑州市", "洛阳市", "重新定位")));
        // Two served cities are stored as two rows, matching the two names listed in the dialog.
        assertEquals(2, new CityInfoManager().loadCities().size());

        ListView list = (ListView) dialog.findViewById(R.id.lv_citySelect);
        // Row 1 is the second row, the one the checks below expect to be 洛阳市.
        list.getChildAt(1).findViewById(R.id.item_miv).performClick();
        // Picking a city closes the dialog at once, before the home reloads.
        assertTrue(dialog.isFinishing());
        // The home's picks empty and its banner drops to Luoyang's two images (four pages with the wrap-around copies).
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The Banner's first child is its ViewPager; its adapter is null until images
                // arrive.
                android.support.v4.view.PagerAdapter banner = ((ViewPager) ((Banner) main.findViewById(R.id.fg_fh_banner)).getChildAt(0)).getAdapter();
                return ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.yry_xlv)).getAdapter().getItemCount() == 0
                        && banner != null && banner.getCount() == 4;
            }
        });
        assertEquals("洛阳市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("洛阳市", YrUtils.getPosCity(app));
        // The choice is persisted: the stored position city and city id both change to Luoyang's.
        assertEquals("410300", YrUtils.getCityId(app));
        main.findViewById(R.id.tab_yry).performClick();
        Host.waitForTextGone(main, "悦如寓·龙湖店");
    }

    /** The located city shows as served once the cities are in; locating again marks a city not served, or asks to retry without a fix. */
    @Test
    public void locatingAgainShowsTheLocatedCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CityDialogAct dialog = openCities(main);
        // Before any relocation, the locate row already shows the located city, 郑州市.
        assertEquals("郑州市", ((TextView) dialog.findViewById(R.id.view_mine_item_left)).getText().toString());
        assertEquals("郑州市", located(dialog));
        // The "standin.city" property sets the located city; 北京市 is neither of the two stored
        // cities, so the row adds the not-served note.
        System.setProperty("standin.city", "北京市");
        assertEquals("北京市(暂未开通此城市)", located(dialog));
        // An empty property gives the failure text asserted on the next line.
        System.setProperty("standin.city", "");
        assertEquals("定位失败，请重新定位", located(dialog));
    }
}
