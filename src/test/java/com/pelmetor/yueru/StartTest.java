/*
 * Robolectric tests that drive app start from the splash screen and check where it leads, with
 * Host.server() run before each one. A first run goes through a four-page intro screen and back
 * through the splash to MainActivity. A run with "used" stored under "login" in the "login"
 * preferences skips the intro and opens MainActivity directly. Logged in, that start also stores
 * an unread count. A last test builds MainActivity with update extras and follows its dialog to a
 * view intent.
 */
package com.pelmetor.yueru;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelmetor.yueru.guide.Activity_ChuShi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Each test starts from Host.server(), so every server-backed step in the tests below has
        // it in place.
        Host.server();
    }

    private static void usedBefore() {
        // commit() writes synchronously, so the preference is stored before the splash built on
        // the next test line reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .edit().putString("login", "used").commit();
    }

    /** The first run shows the intro pages; the start button on the last one goes on to the home. */
    @Test
    public void firstRunPagesThroughTheIntroToTheHome() {
        Robolectric.buildActivity(Activity_Splash.class).setup();
        Activity_ChuShi guide = Host.next();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        View start = guide.findViewById(R.id.start_btn);
        // Four pages means indices 0 to 3; the start button stays GONE until the pager reaches the
        // last page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        // Index 3 is the last of the four pages, which makes the start button visible.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // The start button returns to Activity_Splash first; only the screen that follows it is
        // MainActivity.
        assertTrue(Host.next() instanceof Activity_Splash);
        MainActivity main = Host.next();
        assertTrue(main.getIntent().getBooleanExtra("flag", false));
    }

    /** A later start asks the server for the version and opens the home, up to date, on the home tab. */
    @Test
    public void laterStartChecksTheVersionAndOpensTheHome() {
        usedBefore();
        Robolectric.buildActivity(Activity_Splash.class).setup();
        MainActivity main = Host.next();
        assertTrue(main.getIntent().getBooleanExtra("flag", false));
        // The default is true, so this only passes when the intent carries "updata" explicitly set
        // to false.
        assertFalse(main.getIntent().getBooleanExtra("updata", true));
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        // No alert dialog at all means the home raised no update prompt on this start.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Logged in, the start first stores the unread message count the server gives. */
    @Test
    public void loggedInStartStoresTheUnreadCount() {
        usedBefore();
        Context app = RuntimeEnvironment.getApplication();
        Host.logIn(Host.DEMO_KEY);
        Robolectric.buildActivity(Activity_Splash.class).setup();
        assertTrue(Host.next() instanceof MainActivity);
        // The default of -1 makes a missing "msgNum" fail the check below, just as a zero count
        // would.
        int unread = app.getSharedPreferences("loginCookies", Context.MODE_PRIVATE).getInt("msgNum", -1);
        assertTrue("unread count " + unread, unread > 0);
    }

    /** When the app is not the newest, the home offers the update and opens the download link. */
    @Test
    public void outdatedAppIsOfferedTheDownload() {
        // With flag and updata false and a download URL, MainActivity is expected to raise the
        // alert checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("flag", false).putExtra("updata", false)
                .putExtra("downloadurl", "http://m.rental.example/app/download");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work after the click, before asking which activity was started.
        Host.idle();
        Intent view = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://m.rental.example/app/download", view.getDataString());
    }
}
