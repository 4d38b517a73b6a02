package com.pelmetor.yueru;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.pelmetor.yueru.guide.Activity_ChuShi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the backend stand-in answers, the launcher runs, the first-run guide is
 * paged through when it shows, and the screens are followed to MainActivity, whose texts are printed.
 * Run by `mvn test -Dtest=AppHost`; set -Dhost.runs=2 to start the app twice in one install.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() {
        Host.server();
        int runs = Integer.getInteger("host.runs", 2);
        for (int run = 1; run <= runs; run++) {
            System.out.println("== start " + run);
            Activity activity = Robolectric.buildActivity(Activity_Splash.class).setup().get();
            while (!(activity instanceof MainActivity)) {
                if (activity instanceof Activity_ChuShi) {
                    ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    System.out.println(activity.getClass().getSimpleName() + ": " + Host.texts(activity));
                    activity.findViewById(R.id.start_btn).performClick();
                }
                activity = Host.next();
                System.out.println("-> " + activity.getClass().getName());
            }
            Host.idle();
            System.out.println(activity.getClass().getName() + ": " + Host.texts(activity));
        }
    }
}
