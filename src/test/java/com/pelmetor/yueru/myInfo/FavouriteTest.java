/*
 * Checks the favourites screen reached from the Mine tab: the rows it renders, the screen each row
 * opens, and removal by long press. favourites logs in and opens the screen. rows waits for the
 * list to fill, keeps only the children that carry the title view, and asserts their count against
 * the Favs array on the demo user's record. Both tests pair rendered rows with Favs entries by
 * index, so they rely on the two sharing one order.
 */
package com.pelmetor.yueru.myInfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.myInfo.act.CollectAct;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.pelmetor.yueru.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest extends MineBase {

    /** The favourites screen and its rows, one per favourite the server holds, in its order. */
    private static List<View> rows(CollectAct list) {
        final ViewGroup xlv = (ViewGroup) list.findViewById(R.id.xlv);
        // Rows are counted only once the list has at least one child.
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return xlv.getChildCount() > 0;
            }
        });
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < xlv.getChildCount(); i++) {
            // Children without the title view are skipped, so only favourite items count toward
            // the size check.
            if (xlv.getChildAt(i).findViewById(R.id.item_act_mi_shoucangtitle) != null) {
                rows.add(xlv.getChildAt(i));
            }
        }
        // The count check runs on every call, so calling rows again after a removal also confirms
        // that the list now matches the shortened array.
        assertEquals(me().getAsJsonArray("Favs").size(), rows.size());
        return rows;
    }

    private static CollectAct favourites() {
        logIn(DEMO_KEY);
        click(mineTab(), R.id.miv_collection);
        return Host.next();
    }

    /** Each favourite opens its room: an apartment room (number with "-") the apartment page, another the room detail. */
    @Test
    public void favouriteOpensItsRoom() {
        CollectAct list = favourites();
        List<View> rows = rows(list);
        JsonArray favs = me().getAsJsonArray("Favs");
        for (int i = 0; i < rows.size(); i++) {
            String no = favs.get(i).getAsString();
            rows.get(i).performClick();
            // Each click's started intent is taken off the queue before the next click, so row i
            // is matched with its own intent.
            Intent room = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // For example, a Favs entry containing "-" expects Activity_YRY_HouseInfo and one
            // without expects HouseDetailAct; either way the entry must arrive as the iRoomNo
            // extra.
            assertEquals(no.contains("-") ? Activity_YRY_HouseInfo.class.getName() : HouseDetailAct.class.getName(),
                    room.getComponent().getClassName());
            assertEquals(no, room.getStringExtra("iRoomNo"));
        }
    }

    /** A long press and 删除 remove the favourite from the list and from the server. */
    @Test
    public void longPressRemovesTheFavourite() {
        CollectAct list = favourites();
        List<View> rows = rows(list);
        // Favs[0] pairs with the first rendered row, relying on the same order that
        // favouriteOpensItsRoom checks.
        String no = me().getAsJsonArray("Favs").get(0).getAsString();
        rows.get(0).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除", Shadows.shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertFalse(me().getAsJsonArray("Favs").contains(new JsonPrimitive(no)));
        // Called only for its assertion: after the removal, the rendered rows must again match the
        // Favs array.
        rows(list);
    }
}
