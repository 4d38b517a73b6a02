package com.pelmetor.yueru;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.http.manager.OkHttpManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Server;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Test helper that plays the host: starts the backend stand-in, runs activities, lets the main
 * looper work while background requests are answered, and follows started activities.
 */
public final class Host {

    /** The demo user's LoginKey in the seed (13800000000 / 123456). */
    public static final String DEMO_KEY = "5D2C7E1A9B3F4E60A8C1D2E3F4A5B6C7";

    private Host() {
    }

    private static Object testApplication;

    /** The backend stand-in, started once and set back to its seed data at its first use in each test. */
    public static Server server() {
        Server server = Server.start();
        if (testApplication != RuntimeEnvironment.getApplication()) {
            testApplication = RuntimeEnvironment.getApplication();
            dropEarlierAnswers();
            server.reset();
            forgetSubscribers();
        }
        return server;
    }

    /** Lets the requests of an earlier test end and drops their answers: its screens are gone. */
    private static void dropEarlierAnswers() {
        try {
            Field client = OkHttpManager.class.getDeclaredField("client");
            Field handler = OkHttpManager.class.getDeclaredField("handler");
            client.setAccessible(true);
            handler.setAccessible(true);
            OkHttpManager http = OkHttpManager.getInstance();
            Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
            long end = System.currentTimeMillis() + 30000;
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            ((Handler) handler.get(http)).removeCallbacksAndMessages(null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new test starts with a new EventBus: the activities of earlier tests are never destroyed, and
     * their subscribers would otherwise still hear this test's events.
     */
    private static void forgetSubscribers() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (30 s at most, for a slow machine). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the next activity the app starts and builds it with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        try {
            Class<T> cls = (Class<T>) Class.forName(started[0].getComponent().getClassName());
            return Robolectric.buildActivity(cls, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of the visible text views under the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts of the visible text views under a view (a popup's content, say). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** What the server holds for the demo user: its rows of the given table (users, messages, cash ...). */
    public static List<JsonObject> rows(String table) {
        return server().store().rowsOf(table, DEMO_KEY);
    }

    /** Logged in as a login stores it: the LoginKey in SharedPreferences "loginCookies". */
    public static void logIn(String key) {
        logIn(key, null);
    }

    /** Logged in with the phone the login stores beside the key (none if null). */
    public static void logIn(String key, String phone) {
        SharedPreferences.Editor cookies = RuntimeEnvironment.getApplication()
                .getSharedPreferences("loginCookies", Context.MODE_PRIVATE).edit().putString("cookies", key);
        if (phone != null) {
            cookies.putString("phone", phone);
        }
        cookies.commit();
    }

    /** Runs what the main looper has to do now. */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen with the Mine tab selected. */
    public static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        return main;
    }

    /** Waits until the screen shows this text. */
    public static void waitForText(final Activity activity, final String text) {
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return texts(activity).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not in " + texts(activity));
        }
    }

    /** Waits until the screen no longer shows this text. */
    public static void waitForTextGone(final Activity activity, final String text) {
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !texts(activity).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" still in " + texts(activity));
        }
    }

    /** Waits until the latest toast shows this text. */
    public static void waitForToast(final String text) {
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown, last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** A screen's views: an Activity's window, or the view itself. */
    private static View root(Object screen) {
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
    }

    /** The view with this id on a screen (an Activity) or under a view. */
    public static View view(Object screen, int id) {
        return root(screen).findViewById(id);
    }

    public static String text(Object screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    public static void type(Object screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The visible view showing exactly this text on a screen (an Activity) or under a view, or null. */
    public static View find(Object screen, String text) {
        View view = root(screen);
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view under root showing this text (or its clickable parent). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }
}
