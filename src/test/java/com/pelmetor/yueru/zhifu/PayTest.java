/*
 * Drives payment from a lease bill. Each test has LeaseUi make a certified user with a signed
 * contract, logs in with that user's key, opens the bill screen for the contract and goes on to
 * the pay screen. One test pays the first bill by WeChat, which answers cancelled. The other pays
 * the earnest by Alipay QR and waits for the server to record it.
 */
package com.pelmetor.yueru.zhifu;

import android.content.Intent;

import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.LeaseUi;
import com.pelmetor.yueru.findHouse.act.LeaseBillAct;
import com.pelmetor.yueru.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pelmetor.yueru.Host.click;
import static com.pelmetor.yueru.Host.waitForText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Opens the bill screen straight from an intent carrying the contract number as orderNo. Each
     * call builds a new screen, which loads the bill afresh.
     */
    static LeaseBillAct bill(String contractNo) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LeaseBillAct.class).putExtra("orderNo", contractNo);
        return Robolectric.buildActivity(LeaseBillAct.class, in).setup().get();
    }

    /** Paying the first bill in the app goes to WeChat, which answers unpaid: the screen says so and the bill stays open. */
    @Test
    public void inAppPaymentEndsUnpaid() throws Exception {
        String key = LeaseUi.certified("13955500051");
        String no = LeaseUi.signed(key, "ZZ1007", "12", "3");
        LeaseUi.logIn(key, "13955500051");
        LeaseBillAct bill = bill(no);
        waitForText(bill, "支付首期账单(4440.0)元");
        click(bill, R.id.act_sr_zhangdan_fir);
        Activity_ZhiFu pay = Host.next();
        waitForText(pay, "确认支付4440.00元");
        click(pay, R.id.act_zhifu_sure);
        WXPayEntryActivity result = Host.next();
        Host.waitForToast("支付失败，用户取消");
        assertTrue(result.isFinishing());
        // No payment notice reached the user's messages, and a newly opened bill below still
        // offers the same first bill.
        assertFalse(Host.server().store().rowsOf("messages", key).toString().contains("支付通知"));
        waitForText(bill(no), "支付首期账单(4440.0)元");
    }

    /** An earnest paid by Alipay QR is taken off the first bill: the bill then asks only the rest, and no earnest. */
    @Test
    public void earnestPaidByQrLeavesTheRestOfTheFirstBill() throws Exception {
        String key = LeaseUi.certified("13955500061");
        String no = LeaseUi.signed(key, "ZZ1008", "3", "1");
        LeaseUi.logIn(key, "13955500061");
        LeaseBillAct bill = bill(no);
        waitForText(bill, "支付定金(3600)元");
        click(bill, R.id.act_sr_zhangdan_dingjin);
        Activity_ZhiFu pay = Host.next();
        click(pay, R.id.act_zhifu_zhifubaoerweima);
        waitForText(pay, "确认支付3600元");
        // Polls the user's stored messages until the earnest notice, naming 3600.00 and Alipay,
        // appears.
        Host.waitUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.server().store().rowsOf("messages", key).toString().contains("您已成功支付定金3600.00元（支付宝");
            }
        });
        LeaseBillAct after = bill(no);
        waitForText(after, "支付首期账单(4440.0)元");
        // The freshly built bill screen offers the first bill and no longer offers the earnest.
        assertFalse(Host.texts(after).contains("支付定金(3600)元"));
    }
}
