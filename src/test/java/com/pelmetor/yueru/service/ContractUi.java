package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The steps of the contract and change-rent tests: log in, open a cell of the service tab, wait, tap. */
final class ContractUi {
    static final String KEY = "5D2C7E1A9B3F4E60A8C1D2E3F4A5B6C7";
    static final String CONTRACT = "HT202606010001";

    private ContractUi() {
    }

    static void login() {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginCookies", Context.MODE_PRIVATE).edit()
                .putString("cookies", KEY).commit();
    }

    /** Logs in, opens the service tab and taps the cell at this position; returns the screen it opens. */
    static <T extends Activity> T cell(int position) {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_service).performClick();
        idle();
        GridView grid = (GridView) main.findViewById(R.id.srGv);
        grid.performItemClick(grid, position, position);
        return Host.next();
    }

    static void idle() {
        Host.waitUntil(() -> true);
    }

    static void waitFor(final Activity a, final String text) {
        try {
            Host.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Host.texts(a).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not in " + Host.texts(a));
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

    /** The latest message the server holds for the demo user. */
    static String lastMessage() {
        List<JsonObject> l = Host.server().store().rowsOf("messages", KEY);
        return l.isEmpty() ? "" : l.get(l.size() - 1).get("Content").getAsString();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the visible text views under root. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view with this id in the list row at this position. */
    static void tapInRow(ListView list, int position, int id) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        row.findViewById(id).performClick();
        idle();
    }

    /** Taps the visible view showing exactly this text under root. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
        idle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
