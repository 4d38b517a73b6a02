package com.pelmetor.yueru.service;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The steps of the contract and change-rent tests: log in, open a cell of the service tab, tap in a row, read a popup. */
final class ContractUi {
    static final String CONTRACT = "HT202606010001";

    private ContractUi() {
    }

    /** Logs in, opens the service tab and taps the cell at this position; returns the screen it opens. */
    static <T extends Activity> T cell(int position) {
        Host.logIn(Host.DEMO_KEY);
        RepairUi.cell(position);
        return Host.next();
    }

    /** The latest message the server holds for the demo user. */
    static String lastMessage() {
        List<JsonObject> l = Host.rows("messages");
        return l.isEmpty() ? "" : l.get(l.size() - 1).get("Content").getAsString();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the view with this id in the list row at this position. */
    static void tapInRow(ListView list, int position, int id) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        row.findViewById(id).performClick();
        Host.idle();
    }

    /** Taps the visible view showing exactly this text under root (not a clickable parent, unlike Host.tap). */
    static void tap(View root, String text) {
        View v = Host.find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
        Host.idle();
    }
}
