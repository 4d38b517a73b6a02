/*
 * Robolectric tests for the lease screens reached from cell 2 of the service tab: the contract
 * list, its bills, payment, meter readings, handed-over items, the agreement page and the room.
 * setUp only starts the server; ContractUi.cell logs in as it opens the cell. The helper bills()
 * goes from the contract list to the bill list and waits for the first period. openBill() then
 * scrolls to a bill and opens its popup. Payment is checked through the last message the server
 * stores for the user.
 */
package com.pelmetor.yueru.service;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.service.act.Activity_SR_Hetongzhangdan;
import com.pelmetor.yueru.service.act.Activity_SR_ShuiDianRanQi;
import com.pelmetor.yueru.service.act.Activity_SR_WuPinJiaoGe;
import com.pelmetor.yueru.service.act.Activity_SR_ZuFangXieYi;
import com.pelmetor.yueru.zhifu.Activity_ZhiFu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /**
     * Waits for the contract number before tapping, because the rows only exist once the list has
     * loaded. It then taps the bill button of row 0 and waits for period 1 on the next screen.
     */
    private static Activity_SR_Zhangdanxiangqing bills(Activity_SR_Hetongzhangdan list) {
        Host.waitForText(list, ContractUi.CONTRACT);
        ContractUi.tapInRow((ListView) list.findViewById(R.id.act_sr_hetongzhangdanlv), 0, R.id.act_sr_hetongzhangdanzhagdan);
        Activity_SR_Zhangdanxiangqing bills = Host.next();
        Host.waitForText(bills, "第1期");
        return bills;
    }

    /** Opens the bill at this position of the list, scrolling to it as a user would. */
    private static View openBill(Activity_SR_Zhangdanxiangqing bills, int position) {
        ListView lv = (ListView) bills.findViewById(R.id.act_sr_zhangdanxiangqinglv);
        lv.setSelection(position);
        // Waiting for the period label makes sure the row for this position has been laid out
        // before it is clicked.
        Host.waitForText(bills, "第" + (position + 1) + "期");
        // getChildAt counts from the first visible row, so the position is offset. For example,
        // position 7 with row 5 first visible gives child 2.
        lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position, position);
        return ContractUi.popup();
    }

    /** The contract cell lists the signed lease; its bills show the first unpaid one to pay, after scrolling too, and paying it reaches the server. */
    @Test
    public void signedLeaseShowsItsBillsAndPaysOne() {
        Activity_SR_Hetongzhangdan list = ContractUi.cell(2);
        Activity_SR_Zhangdanxiangqing bills = bills(list);
        List<String> texts = Host.texts(list);
        assertTrue(texts.toString(), texts.contains("2026-06-01至2027-05-31") && texts.contains("ZZ1004") && texts.contains("月付"));
        ListView lv = (ListView) bills.findViewById(R.id.act_sr_zhangdanxiangqinglv);
        // Scrolling down to period 8 and back to period 1 makes the rows get reused before a bill
        // is opened. The check on the row of period 8 below still has to show its own pay label.
        lv.setSelection(7);
        Host.waitForText(bills, "第8期");
        lv.setSelection(0);
        Host.waitForText(bills, "第1期");
        View popup = openBill(bills, 7);
        assertEquals("[支付, 第8期]", Host.texts(lv.getChildAt(7 - lv.getFirstVisiblePosition())).toString());
        List<String> shown = Host.texts(popup);
        // The popup shows the amount twice, once with two decimals and once in its plain double
        // form.
        assertTrue(shown.toString(), shown.contains("第8期") && shown.contains("张三") && shown.contains("2600.00") && shown.contains("2600.0"));
        ContractUi.tap(popup, "支付");
        Activity_ZhiFu pay = Host.next();
        // The pay screen shows the amount in its plain double form, 2600.0.
        assertEquals("确认支付2600.0元", Host.text(pay, R.id.act_zhifu_sure));
        pay.findViewById(R.id.act_zhifu_weixinerweima).performClick();
        // Paying by QR code is complete once the server holds a message naming period 8 and its
        // rent of 2600.00.
        Host.waitUntil(() -> ContractUi.lastMessage().contains("第8期租金2600.00元"));
    }

    /** A paid bill says so and offers no payment. */
    @Test
    public void paidBillOffersNoPayment() {
        Activity_SR_Zhangdanxiangqing bills = bills(ContractUi.<Activity_SR_Hetongzhangdan>cell(2));
        View popup = openBill(bills, 0);
        // Tapping the paid label of period 1 must start no screen; getNextStartedActivity returns
        // null when nothing was started.
        ContractUi.tap(popup, "已支付");
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The row's other buttons show the meter readings, the handed-over items, the agreement and the room. */
    @Test
    public void rowOpensMetersItemsAgreementAndRoom() {
        Activity_SR_Hetongzhangdan list = ContractUi.cell(2);
        Host.waitForText(list, ContractUi.CONTRACT);
        ListView lv = (ListView) list.findViewById(R.id.act_sr_hetongzhangdanlv);

        ContractUi.tapInRow(lv, 0, R.id.act_sr_hetongzhangdanshuidian);
        Activity_SR_ShuiDianRanQi meters = Host.next();
        Host.waitForText(meters, "2026-12-01 09:00:00");
        ListView mlv = (ListView) meters.findViewById(R.id.act_sr_shuidianranqi_lv);
        // The meter list is still at its top, so child 2 is position 2.
        mlv.performItemClick(mlv.getChildAt(2), 2, 2);
        List<String> readings = Host.texts(ContractUi.popup());
        assertTrue(readings.toString(), readings.contains("140.2吨") && readings.contains("4187度") && readings.contains("104.9方"));

        ContractUi.tapInRow(lv, 0, R.id.act_sr_hetongzhangdanjiaoge);
        Activity_SR_WuPinJiaoGe items = Host.next();
        Host.waitForText(items, "洗衣机");
        Host.waitForText(items, "燃气灶");

        // The agreement and room buttons are found by their text in the contract list rather than
        // by id.
        ContractUi.tap(lv, "租房协议");
        Activity_SR_ZuFangXieYi agreement = Host.next();
        WebView web = (WebView) agreement.findViewById(R.id.act_sr_zufangxieyiwb);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/style/xy/qianyuexieyi.html"));

        ContractUi.tap(lv, "查看");
        // The room screen is checked through the intent that was sent: its class and the room
        // number extra.
        Intent room = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseDetailAct.class.getName(), room.getComponent().getClassName());
        assertEquals("ZZ1004", room.getStringExtra("iRoomNo"));
    }
}
