/*
 * Robolectric tests of the home tab. Each test builds the main screen, lets the server's data fill
 * it, then taps the banner, a news row, an apartment pick, grid cells or the more links, and
 * checks the screen that opens. setUp calls Host.server before every test. filled, tapBanner and
 * loadedUrl are helpers shared with other tests: LifeTest uses loadedUrl, and the first test here
 * uses LifeTest.tapRow. Each screen a tap opens is read back with Host.next, in the order the taps
 * started them.
 */
package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.pelmetor.yueru.Activity_Splash;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.findHouse.act.WebViewAct;
import com.pelmetor.yueru.life.LifeTest;
import com.pelmetor.yueru.life.act.LifeDetailAct;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseList;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /** Waits until the home tab shows its apartment picks and its banner from the server. */
    public static MainActivity filled(final MainActivity main) {
        final RecyclerView picks = (RecyclerView) main.findViewById(R.id.yry_xlv);
        // The banner's first child is taken as its ViewPager; the cast fails if the Banner puts
        // another view first.
        final ViewPager banner = (ViewPager) ((Banner) main.findViewById(R.id.fg_fh_banner)).getChildAt(0);
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All three must hold. An adapter with items is not enough, because rows count
                // only once laid out as children. A null banner adapter means the banner is not
                // filled yet.
                return picks.getAdapter().getItemCount() > 0 && picks.getChildCount() > 0 && banner.getAdapter() != null;
            }
        });
        return main;
    }

    /** Taps the banner's image at the 0-based index. */
    public static void tapBanner(Banner banner, final int index) {
        final ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The banner's images come in their own request.
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The image at index is shown at pager position index + 1, so the count must be
                // larger than that; for index 1, at least three pages.
                return pager.getAdapter() != null && pager.getAdapter().getCount() > index + 1;
            }
        });
        // Moves with no smooth scroll, so one Host.idle is enough to settle the pager on that
        // page.
        pager.setCurrentItem(index + 1, false);
        Host.idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Neighbouring pages stay children of the pager. The page on screen is the one whose
            // left edge equals the pager's scroll offset.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        // Reached when no child lines up with the scroll offset, such as when the page is not laid
        // out yet.
        throw new AssertionError("no banner page on screen");
    }

    public static String loadedUrl(Activity web) {
        ViewGroup frame = (ViewGroup) web.findViewById(R.id.webFrameLayout);
        // The web screen's WebView is taken as the first child of its frame layout, and its
        // Robolectric shadow gives the URL it last loaded.
        return Shadows.shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
    }

    /** From the app's start the home shows the server's banners, picks, life list and news; a banner opens its page. */
    @Test
    public void homeFromTheStartIsFilledAndABannerOpensItsPage() {
        // The test expects the splash to lead to MainActivity. It stores "used" under "login"
        // first and uses commit, which writes before returning.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .edit().putString("login", "used").commit();
        Robolectric.buildActivity(Activity_Splash.class).setup();
        // The text check runs only after filled reports the lists and the banner as filled.
        MainActivity main = filled(Host.<MainActivity>next());
        assertTrue(Host.texts(main).containsAll(java.util.Arrays.asList("郑州市", "悦如寓·紫荆山店", "￥1580元/月",
                "周末租客联谊会报名开始", "冬季用电安全小贴士", "租房合同怎么看？五个要点")));
        Banner banner = (Banner) main.findViewById(R.id.fg_fh_banner);
        tapBanner(banner, 0);
        assertEquals(5, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        WebViewAct web = Host.next();
        assertTrue(Host.texts(web).contains("新春租房季"));
        assertEquals("http://m.rental.example/activity/spring", loadedUrl(web));

        // The news row's detail page loads UrlUtil.newsurl with the news id, 3, appended.
        LifeTest.tapRow(main, "租房合同怎么看？五个要点");
        assertEquals(UrlUtil.newsurl + 3, loadedUrl(Host.<LifeDetailAct>next()));

        ((RecyclerView) main.findViewById(R.id.yry_xlv)).getChildAt(0).performClick();
        Activity_YRY_HouseList list = Host.next();
        assertEquals("YRY01", list.getIntent().getStringExtra("commNo"));
    }

    /** A banner of link type 2 opens the screen the server names, with its parameters. */
    @Test
    public void bannerOfTypeTwoOpensTheNamedScreen() {
        // Built straight from MainActivity, with no splash screen.
        MainActivity main = filled(Robolectric.buildActivity(MainActivity.class).setup().get());
        tapBanner((Banner) main.findViewById(R.id.fg_fh_banner), 1);
        // Index 1 is the second banner image, the one of link type 2; its house screen must show
        // ZZ1008 and 3600.
        FindHouseTest.shows(Host.<HouseDetailAct>next(), "ZZ1008", "3600");
    }

    /** The grid opens the partner page and the broker page of the chosen city. */
    @Test
    public void gridOpensThePartnerAndTheCitysBrokerPage() {
        // The city is set before the screen is built, so the broker link carries CityID=410300.
        YrUtils.setCityId(RuntimeEnvironment.getApplication(), "410300");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.fg_fh_gv);
        // performItemClick takes the cell view, its position and its id; cells 6 and 7 are the
        // partner entry and the broker entry.
        grid.performItemClick(grid.getChildAt(6), 6, 6);
        WebViewAct partner = Host.next();
        assertTrue(Host.texts(partner).contains("合作伙伴"));
        assertEquals("http://m.rental.example/Home/HeZuoJiaMengapp", loadedUrl(partner));
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        WebViewAct broker = Host.next();
        assertTrue(Host.texts(broker).contains("全民经纪人"));
        assertEquals("http://jjr.rental.example/?CityID=410300", loadedUrl(broker));
    }

    /** The home's "查看" and "更多" links switch to the life and apartment tabs. */
    @Test
    public void moreLinksSwitchTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_news).performClick();
        // Host.idle runs between the click and the check, so the tab switch has taken effect
        // before the test reads its selected state.
        Host.idle();
        assertTrue(main.findViewById(R.id.tab_life).isSelected());
        main.findViewById(R.id.tv_yryMore).performClick();
        Host.idle();
        assertTrue(main.findViewById(R.id.tab_yry).isSelected());
        assertTrue(main.findViewById(R.id.fg_yry_banner).isShown());
    }
}
