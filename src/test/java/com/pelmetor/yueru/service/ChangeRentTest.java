/*
 * Covers the 退换转续 cell of the service tab for the demo user's lease. The tests file and cancel a
 * move-out, see a move-out refused for lacking a date, file a sublet, and follow the renew and
 * change-room paths. action opens the cell's list, waits for the lease number, taps the action
 * with the given label, and returns the next screen typed as the caller expects. lastApply scans
 * the demo user's applications in the store and keeps the last one of a given type, so each filing
 * can be read back right after the server accepts it. Forms are used only after waits show that
 * their data has loaded.
 */
package com.pelmetor.yueru.service;

import android.app.DatePickerDialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.LeaseUi;
import com.pelmetor.yueru.findHouse.act.CertificationAct;
import com.pelmetor.yueru.findHouse.act.HouseListAct;
import com.pelmetor.yueru.service.act.Activity_SR_TuiHuanZhuanXv;
import com.pelmetor.yueru.service.act.Activity_SR_TuiZuShenQing;
import com.pelmetor.yueru.service.act.Activity_SR_WoDeHuanZu;
import com.pelmetor.yueru.service.act.Activity_SR_WoDeTuiZu;
import com.pelmetor.yueru.service.act.Activity_SR_WoDeXvZu;
import com.pelmetor.yueru.service.act.Activity_SR_WoDeZhuanZu;
import com.pelmetor.yueru.service.act.Activity_SR_ZhuanZuShenQing;
import com.pelmetor.yueru.util.YrUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangeRentTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /** The 退换转续 cell, its lease listed, and the action with this label tapped on it. */
    private static <T extends android.app.Activity> T action(String label) {
        // The lease number is awaited before tapping, so the row with the action labels exists.
        Activity_SR_TuiHuanZhuanXv list = ContractUi.cell(5);
        Host.waitForText(list, ContractUi.CONTRACT);
        ContractUi.tap(list.findViewById(R.id.act_sr_tuihaunzhuanxv_lv), label);
        // The generic return lets each caller name the screen it expects; a wrong type fails with
        // a ClassCastException at the call site.
        return Host.next();
    }

    /** The demo user's applications of this type on the server, latest last. */
    private static JsonObject lastApply(int type) {
        // Rows are scanned in stored order and the last one of the type wins; the result is null
        // when there is none.
        JsonObject last = null;
        for (JsonObject a : Host.server().store().rowsOf("applies", Host.DEMO_KEY)) {
            if (a.get("Type").getAsInt() == type) last = a;
        }
        return last;
    }

    private static Activity_SR_TuiZuShenQing moveOutForm() {
        Activity_SR_WoDeTuiZu mine = action("退租");
        Host.idle();
        mine.findViewById(R.id.rlRight).performClick();
        Activity_SR_TuiZuShenQing form = Host.next();
        // The form is used only once its reason field has a click listener, which marks its setup
        // as done.
        Host.waitUntil(() -> form.findViewById(R.id.act_sr_tuizu_yuanyin).hasOnClickListeners());
        return form;
    }

    /** The user files a move-out with a reason, a date and a remark, sees it open, and cancels it. */
    @Test
    public void filesAndCancelsAMoveOut() {
        Activity_SR_TuiZuShenQing form = moveOutForm();
        ContractUi.tap(form.getWindow().getDecorView(), "请选择退租原因");
        // The reason dialog's item at index 1 is chosen, and the server stores it as ResonType
        // "2".
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ContractUi.tap(form.getWindow().getDecorView(), "请选择退租日期");
        // The date dialog is accepted with whatever date it shows.
        ContractUi.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Host.type(form, R.id.act_sr_tuizu_miaoshu, "买了房子");
        form.findViewById(R.id.act_sr_tuizu_comm).performClick();
        Host.waitForToast("申请成功");
        // Type 4 is how move-outs filed here are read back; Status 10 is expected for the fresh
        // filing and 99 once it is cancelled below.
        JsonObject filed = lastApply(4);
        assertEquals(10, filed.get("Status").getAsInt());
        assertEquals("2", filed.get("ResonType").getAsString());
        assertEquals("买了房子", filed.get("Remark").getAsString());

        // After filing, the list of the user's move-outs must show the new ApplyNO before it can
        // be cancelled.
        Activity_SR_WoDeTuiZu mine = Host.next();
        Host.waitForText(mine, filed.get("ApplyNO").getAsString());
        ContractUi.tap(mine.findViewById(R.id.act_sr_wodetuizu_lv), "取消申请");
        Host.waitForText(mine, "已撤销");
        assertEquals(99, lastApply(4).get("Status").getAsInt());
    }

    /** A move-out without a date is refused with the server's message, and nothing is filed. */
    @Test
    public void moveOutWithoutDateShowsTheServersMessage() {
        JsonObject before = lastApply(4);
        Activity_SR_TuiZuShenQing form = moveOutForm();
        form.findViewById(R.id.act_sr_tuizu_comm).performClick();
        Host.waitForToast("退租日期格式不正确：");
        // String.valueOf turns null into the text "null", so the comparison holds whether or not a
        // move-out existed before this test.
        assertEquals(String.valueOf(before), String.valueOf(lastApply(4)));
    }

    /** Sublet — the form quotes the lease, a new term starts from its default pay way, a bad phone gets the server's message, a good one is filed and greys the sublet action out. */
    @Test
    public void filesASublet() {
        Activity_SR_WoDeZhuanZu mine = action("转租");
        Host.idle();
        mine.findViewById(R.id.rlRight).performClick();
        Activity_SR_ZhuanZuShenQing form = Host.next();
        // The form is used only once the deposit field has text from the lease.
        Host.waitUntil(() -> Host.text(form, R.id.act_sr_zhuanzushenqing_yajin).length() > 0);
        form.findViewById(R.id.act_sr_zhuanzushenqing_zhaunzuriqi).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        form.findViewById(R.id.act_sr_zhuanzushenqing_fukuanfangshi).performClick();
        LeaseUi.choose(3);
        form.findViewById(R.id.act_sr_zhuanzushenqing_zuqi).performClick();
        LeaseUi.choose(2);
        // The term and pay way are read back as one string; for example, 3个月 and 季付 give "3个月 季付".
        assertEquals("3个月 季付", Host.text(form, R.id.act_sr_zhuanzushenqing_zuqi) + " " + Host.text(form, R.id.act_sr_zhuanzushenqing_fukuanfangshi));
        Host.type(form, R.id.act_sr_zhuanzushenqing_zhuanzuren, "李四");
        Host.type(form, R.id.act_sr_zhuanzushenqing_zhuanzuphone, "1390000");
        form.findViewById(R.id.act_sr_zhuanzushenqing_xiayibu).performClick();
        // A 7-digit phone is refused with the server's message, and the form stays open for a
        // second try.
        Host.waitForToast("转租人手机号格式不正确：1390000");
        Host.type(form, R.id.act_sr_zhuanzushenqing_zhuanzuphone, "13900000001");
        // Runs pending tasks after retyping the phone, before the second submit.
        Host.idle();
        form.findViewById(R.id.act_sr_zhuanzushenqing_xiayibu).performClick();
        Host.waitForToast("申请成功");
        JsonObject filed = lastApply(2);
        assertEquals("李四", filed.get("RealName").getAsString());
        assertEquals(10, filed.get("Status").getAsInt());
        Activity_SR_WoDeZhuanZu again = action("转租");
        Host.waitForText(again, filed.get("ApplyNO").getAsString());
        // Once the sublet is filed, the sublet screen's tvRight text must carry the colour
        // 0xfff0f0f0.
        assertEquals(0xfff0f0f0, again.tvRight.getCurrentTextColor());
    }

    /** Renew checks with the server and goes on to certification as a renewal; change room goes to the room list. */
    @Test
    public void renewGoesToCertificationAndChangeToTheRoomList() {
        Activity_SR_WoDeXvZu renew = action("续租");
        Host.idle();
        renew.findViewById(R.id.rlRight).performClick();
        // The renew check reaches the server first, so the certification intent is polled for;
        // peek leaves it queued for the get below.
        Host.waitUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent cert = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CertificationAct.class.getName(), cert.getComponent().getClassName());
        // CertificationAct receives operate "1" and the lease number as intent extras.
        assertEquals("1", cert.getStringExtra("operate"));
        assertEquals(ContractUi.CONTRACT, cert.getStringExtra("contract"));

        Activity_SR_WoDeHuanZu change = action("换租");
        Host.idle();
        change.findViewById(R.id.rlRight).performClick();
        // The popup's fensanshi option leads to the room list.
        ContractUi.popup().findViewById(R.id.act_popup_fensanshi).performClick();
        Intent rooms = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseListAct.class.getName(), rooms.getComponent().getClassName());
        // For the change path, operate "3" and the contract are read back through YrUtils on the
        // change screen, not from the started intent's extras.
        assertEquals("3", YrUtils.getOperate(change));
        assertEquals(ContractUi.CONTRACT, YrUtils.getContract(change));
    }
}
