/*
 * Follows a signed lease from the Mine tab's bookings list to paying its first bill by WeChat QR.
 * LeaseUi.certified and LeaseUi.signed supply a key and a lease number for room LY1001, and the
 * list must show that number. The test then checks the room detail link, the bill amount, the QR
 * popup, the payment message on the server and the moved-in status.
 */
package com.pelmetor.yueru.myInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.LeaseUi;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.findHouse.act.LeaseBillAct;
import com.pelmetor.yueru.myInfo.act.MySubscribeAct;
import com.pelmetor.yueru.zhifu.Activity_ZhiFu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static com.pelmetor.yueru.Host.click;
import static com.pelmetor.yueru.Host.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /** The Mine tab's bookings list the signed lease; its bill is paid by WeChat QR, after which it shows moved in. */
    @Test
    public void bookingsListTheLeaseAndItsBillIsPaid() throws Exception {
        String key = LeaseUi.certified("13955500041");
        String no = LeaseUi.signed(key, "LY1001", "3", "1");
        LeaseUi.logIn(key, "13955500041");
        MainActivity main = Host.mineTab();
        click(main, R.id.miv_booking);
        MySubscribeAct bookings = Host.next();
        waitForText(bookings, no);
        // Before payment, the list row shows the room, the unpaid status and 1500.00.
        assertTrue(Host.texts(bookings).containsAll(java.util.Arrays.asList("LY1001", "待支付", "1500.00")));

        click(bookings, R.id.item_act_mi_wodeyudingchakan);
        HouseDetailAct room = Host.next();
        assertEquals("LY1001", room.getIntent().getStringExtra("iRoomNo"));

        click(bookings, R.id.item_act_mi_wodeyudingxiangxi);
        LeaseBillAct bill = Host.next();
        // The bill labels the first payment 3525.0 while the pay screen shows 3525.00, and each
        // text is matched exactly as it is formatted.
        waitForText(bill, "支付首期账单(3525.0)元");
        click(bill, R.id.act_sr_zhangdan_fir);
        Activity_ZhiFu pay = Host.next();
        click(pay, R.id.act_zhifu_weixinerweima);
        waitForText(pay, "确认支付3525.00元");
        // The QR popup may appear later, so the wait polls the latest popup window until it is
        // showing.
        Host.waitUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow qr = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return qr != null && qr.isShowing();
            }
        });
        View qr = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(qr.findViewById(R.id.act_popzhifu_erweima) instanceof ImageView);
        // Paying leaves a message row for this key that names the 3525.00 first bill and WeChat.
        assertTrue(Host.server().store().rowsOf("messages", key).toString().contains("您已成功支付首期账单3525.00元（微信"));

        // A fresh MySubscribeAct is built so the list loads again, and it must now show the
        // moved-in status.
        MySubscribeAct again = Robolectric.buildActivity(MySubscribeAct.class).setup().get();
        waitForText(again, "已入住");
    }
}
