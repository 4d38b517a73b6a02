/*
 * Robolectric tests for coupon applications, which are opened from cell 7 of the service tab after
 * a demo login. choose() picks an item from the latest alert dialog. openCompanies() waits for a
 * company list that loads in the background. proof() attaches a photo from the gallery. The test
 * applies once, sees the application pending, and then has a second application refused while the
 * first is pending.
 */
package com.pelmetor.yueru.service;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.act.Activity_SR_YouHuiShenQing;
import com.pelmetor.yueru.service.act.ApplyDiscountAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static com.pelmetor.yueru.Host.*;
import static com.pelmetor.yueru.service.RepairUi.*;
import static org.junit.Assert.*;

/** Apply for a coupon from the service tab and see the applications. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() {
        Host.server();
        logIn(DEMO_KEY);
    }

    private static void choose(int item) {
        // Clicks the item in the latest alert dialog's list with no row view; idle lets the screen
        // handle the choice.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
        idle();
    }

    /** Taps the unit field until the company list (loaded in the background) opens. */
    private static void openCompanies(final ApplyDiscountAct apply) {
        final AlertDialog typeDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The company list opens only once its data has arrived, so the field is tapped again
        // until a different dialog from the type dialog is the latest.
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(apply, R.id.act_sr_youhuishenqingdanwei);
                return ShadowAlertDialog.getLatestAlertDialog() != typeDialog;
            }
        });
    }

    private static void proof(ApplyDiscountAct apply, String name) {
        click(apply, R.id.act_sr_shengqingyouhuiimg);
        // The gallery returns a generated 1200 by 800 image; settled waits for the screen to
        // handle it.
        pickFromGallery(apply, photo(name, 1200, 800));
        settled();
    }

    /** A graduate applies with school and proof photo; the list shows it pending; a second one is refused while it is. */
    @Test
    public void applyAndSeeTheApplication() {
        int before = rows("couponApplies").size();
        cell(7);
        Activity_SR_YouHuiShenQing list = Host.next();
        // The list first shows an application that was already approved, which proves it has
        // loaded.
        shown(list, "审核通过");
        tap(list, "申请优惠");
        ApplyDiscountAct apply = Host.next();
        click(apply, R.id.act_sr_shenqingyouhuitype);
        // Type 1 is sent as the graduate type and takes the school as typed text in the unit
        // field.
        choose(1);
        type(apply, R.id.act_sr_youhuishenqingdanwei, "郑州大学");
        proof(apply, "diploma.png");
        click(apply, R.id.act_sr_shenqingyouhuisure);
        waitForToast("申请成功");
        assertTrue(apply.isFinishing());
        assertEquals(before + 1, rows("couponApplies").size());
        JsonObject ap = last("couponApplies");
        assertEquals("应届毕业生", ap.get("ApplyType").getAsString());
        assertEquals("郑州大学", ap.get("CompanyName").getAsString());
        // The proof photo is stored on the server under a path starting with /cust/.
        assertTrue(ap.get("UploadPic").getAsString().startsWith("/cust/"));
        shown(list, "待审核");

        tap(list, "申请优惠");
        apply = Host.next();
        click(apply, R.id.act_sr_shenqingyouhuitype);
        // Type 0 makes the unit field open the company list instead of taking typed text, so
        // openCompanies is needed.
        choose(0);
        openCompanies(apply);
        choose(2);
        proof(apply, "card.png");
        click(apply, R.id.act_sr_shenqingyouhuisure);
        waitForToast("您有待审核的申请，请耐心等待");
        // The refused application added no row.
        assertEquals(before + 1, rows("couponApplies").size());
    }
}
