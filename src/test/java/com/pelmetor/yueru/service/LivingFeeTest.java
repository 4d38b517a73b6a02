package com.pelmetor.yueru.service;

import android.widget.ListView;

import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.act.Activity_SR_DianFei;
import com.pelmetor.yueru.service.act.Activity_SR_RanQi;
import com.pelmetor.yueru.service.act.Activity_SR_ShengHuoJiaoFei;
import com.pelmetor.yueru.service.act.Activity_SR_ShuiFei;
import com.pelmetor.yueru.service.act.Activity_SR_WuYeFei;
import com.pelmetor.yueru.zhifu.Activity_ZhiFu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LivingFeeTest {

    @Before
    public void setUp() {
        Host.server();
        Host.logIn(Host.DEMO_KEY);
    }

    /** The living-fee screen has no entry in the app: the host starts it; it lists the leases with their four fees. */
    private static Activity_SR_ShengHuoJiaoFei fees() {
        Activity_SR_ShengHuoJiaoFei fees = Robolectric.buildActivity(Activity_SR_ShengHuoJiaoFei.class).setup().get();
        Host.waitForText(fees, ContractUi.CONTRACT);
        return fees;
    }

    /** The water fee of the lease is listed unpaid and paying it by QR settles it on the server. */
    @Test
    public void paysTheWaterFee() {
        Activity_SR_ShengHuoJiaoFei fees = fees();
        ContractUi.tap(fees.findViewById(R.id.act_sr_shenghuojiaofei_lv), "水费");
        Activity_SR_ShuiFei water = Host.next();
        Host.waitForText(water, "未缴纳");
        List<String> texts = Host.texts(water);
        assertTrue(texts.toString(), texts.contains("9.2吨") && texts.contains("4.1元/吨") && texts.contains("37.72元"));
        ContractUi.tap(water.findViewById(R.id.act_sr_dianfei_lv), "缴纳");
        Activity_ZhiFu pay = Host.next();
        assertEquals("确认支付37.72元", Host.text(pay, R.id.act_zhifu_sure));
        pay.findViewById(R.id.act_zhifu_weixinerweima).performClick();
        Host.waitUntil(() -> ContractUi.lastMessage().contains("生活缴费37.72元"));
    }

    /** A paid fee shows paid with no pay button; open property and electricity fees hand their amount in yuan to payment. */
    @Test
    public void paidFeeHasNoButtonAndOpenOneHandsOnItsAmount() {
        Activity_SR_ShengHuoJiaoFei fees = fees();
        ListView lv = (ListView) fees.findViewById(R.id.act_sr_shenghuojiaofei_lv);
        ContractUi.tap(lv, "燃气费");
        Activity_SR_RanQi gas = Host.next();
        Host.waitForText(gas, "已缴纳");
        assertFalse(Host.texts(gas).contains("缴纳"));
        ContractUi.tap(lv, "物业费");
        Activity_SR_WuYeFei property = Host.next();
        Host.waitForText(property, "117.0元");
        ContractUi.tap(property.findViewById(R.id.act_sr_dianfei_lv), "缴纳");
        assertEquals("确认支付117.0元", Host.text(Host.next(), R.id.act_zhifu_sure));
        ContractUi.tap(lv, "电费");
        Activity_SR_DianFei power = Host.next();
        Host.waitForText(power, "165.2元");
        ContractUi.tap(power.findViewById(R.id.act_sr_dianfei_lv), "缴纳");
        Activity_ZhiFu pay = Host.next();
        assertEquals("确认支付165.2元", Host.text(pay, R.id.act_zhifu_sure));
    }
}
