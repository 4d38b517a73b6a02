package com.pelmetor.yueru.myInfo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** Shared steps of the Mine tab tests: log in as the demo user, open the tab, wait for texts, read the server. */
public abstract class MineBase {

    static final String KEY = "5D2C7E1A9B3F4E60A8C1D2E3F4A5B6C7";

    @Before
    public void startServer() {
        Host.server();
    }

    static void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginCookies", Context.MODE_PRIVATE).edit()
                .putString("cookies", KEY).commit();
    }

    /** The main screen with the Mine tab selected. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the screen shows this text. */
    static void waitForText(final Activity activity, final String text) {
        try {
            Host.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Host.texts(activity).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not in " + Host.texts(activity));
        }
    }

    static void waitForToast(final String text) {
        try {
            Host.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown, last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    /** The shown text view with exactly this text (a list row's), or null. */
    static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    private static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the server holds for the demo user: its row of the given table (users, messages, cash ...). */
    static List<JsonObject> server(String table) {
        return Host.server().store().rowsOf(table, KEY);
    }

    static JsonObject me() {
        return server("users").get(0);
    }
}
