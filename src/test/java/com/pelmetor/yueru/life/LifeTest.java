/*
 * Robolectric tests of the life tab and the activity list. Tapping a news row opens a detail page
 * that loads UrlUtil.newsurl with the news id appended, and opening a news item raises its
 * server-side hit count by one. tapRow, which HomeTest also uses, waits for a shown text, then
 * climbs from it to the nearest ancestor with a click listener and taps that ancestor. hits asks
 * the server for one tag's news list through the app's YueRuManager and holds until the callback
 * has filled the count.
 */
package com.pelmetor.yueru.life;

import android.app.Activity;
import android.view.View;

import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.bean.MainYueLifeBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.HomeTest;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.life.act.LifeDetailAct;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.yueruyu.act.MoreActivityAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LifeTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /** Waits for a text view showing text under the activity and taps the row holding it. */
    public static void tapRow(final Activity activity, final String text) {
        Host.waitForText(activity, text);
        View view = Host.find(activity, text);
        // A text view inside a row often has no listener itself, so the loop climbs parents until
        // it reaches one that has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The readers the server counts for a news item, as a list of its tag reports them. */
    private static int hits(String tag, final int newsId) {
        // -1 marks "no answer yet", and a one-element array lets the callback write the value. If
        // newsId is not among the returned rows, the value stays -1 and the wait condition stays
        // false.
        final int[] hits = {-1};
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("tag", tag);
        YueRuManager.getInstance().post("https://api.m.sample-rent.example/api/News/GetNewsByTag", map,
                new ResultCallback<ResultModel<MainYueLifeBean>>() {
                    @Override
                    public void onResponse(ResultModel<MainYueLifeBean> model) {
                        // Only the row whose id matches newsId sets the count; the other rows are
                        // skipped.
                        for (MainYueLifeBean bean : model.getRows()) {
                            if (bean.getNewsID() == newsId) {
                                hits[0] = bean.getHits();
                            }
                        }
                    }
                });
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hits[0] >= 0;
            }
        });
        return hits[0];
    }

    /** The life tab lists news by tab; opening one shows its page and the server counts the reader. */
    @Test
    public void lifeTabListsNewsAndOpeningOneCountsAHit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_life).performClick();
        tapRow(main, "周末租客联谊会报名开始");
        assertTrue(Host.texts(main).contains("冬季用电安全小贴士"));
        assertFalse(Host.texts(main).contains("从合租到安家：小林的三年"));
        assertTrue(Host.next() instanceof LifeDetailAct);

        // The count is read before the news is opened; "yuegushi" is the tag of the story list,
        // and 5 is the news id.
        int before = hits("yuegushi", 5);
        // Switching to the story tab replaces the list, so the news rows from before are gone.
        main.findViewById(R.id.rb_story).performClick();
        tapRow(main, "从合租到安家：小林的三年");
        assertFalse(Host.texts(main).contains("周末租客联谊会报名开始"));
        LifeDetailAct detail = Host.next();
        assertTrue(Host.texts(detail).contains("从合租到安家：小林的三年"));
        assertEquals(UrlUtil.newsurl + 5, HomeTest.loadedUrl(detail));
        // The hit is its own request.
        final int counted = before + 1;
        // Each check asks the server again. If the count was 7 before, the wait ends when it reads
        // 8.
        Host.waitUntil(() -> hits("yuegushi", 5) == counted);
    }

    /** The apartment tab's "更多活动" lists the activities, each opening its page. */
    @Test
    public void moreActivitiesOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_yry).performClick();
        // Host.idle lets the tab switch take effect before the more link is tapped.
        Host.idle();
        main.findViewById(R.id.rl_hdMore).performClick();
        MoreActivityAct more = Host.next();
        assertTrue(Host.texts(more).contains("精彩活动"));
        tapRow(more, "冬季用电安全小贴士");
        LifeDetailAct detail = Host.next();
        // This activity's page loads UrlUtil.newsurl with the news id 2 appended.
        assertEquals(UrlUtil.newsurl + 2, HomeTest.loadedUrl(detail));
    }
}
