/*
 * Drives the coupon list from the Mine tab against the test server and checks each server coupon
 * row against its rendered item. For every row, the list is scrolled to that row's position so the
 * item is bound. The item is then found through its end-date text, and its image background is
 * compared with the drawable that the row's UseState selects.
 */
package com.pelmetor.yueru.myInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.myInfo.act.CouponsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import static com.pelmetor.yueru.Host.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CouponTest extends MineBase {

    /** The coupon counter opens the user's coupons, each with its end date and an image by its state. */
    @Test
    public void couponCounterListsTheCouponsByState() {
        logIn(DEMO_KEY);
        click(mineTab(), R.id.ll_ticket);
        CouponsAct coupons = Host.next();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.xlv);
        // Server rows are read in stored order, and index i doubles as the list position to scroll
        // to, so row i is laid out when its text is awaited.
        List<JsonObject> all = rows("coupons");
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i);
            list.scrollToPosition(i);
            String until = "有效期截止到" + c.get("ValidityEndDate").getAsString();
            waitForText(coupons, until);
            // The parent of the end-date text is taken as the item view, which must be a ViewGroup
            // that holds the image.
            View row = (View) find(coupons, until).getParent();
            View image = ((ViewGroup) row).findViewById(R.id.item_act_mi_youhuiimg);
            String state = c.get("UseState").getAsString();
            // Any state other than 已使用 or 已过期 expects youhui3; for example, UseState 未使用 selects
            // youhui3.
            int expected = state.equals("已使用") ? R.drawable.youhui6 : state.equals("已过期") ? R.drawable.youhui4 : R.drawable.youhui3;
            assertEquals(until, expected, Shadows.shadowOf(image.getBackground()).getCreatedFromResId());
        }
    }
}
