/*
 * Robolectric tests for the find-a-house request, opened from cell 4 of the service tab with no
 * login. The first test fills the form, chooses business areas on a second screen and checks the
 * row the server stores under "lookRooms". The second test checks the area screen's limits.
 * check() waits for an area's view to show, then clicks it, which checks or unchecks it.
 */
package com.pelmetor.yueru.service;

import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.act.Activity_SR_Weituozhaofang;
import com.pelmetor.yueru.service.act.SelectAreaAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.pelmetor.yueru.Host.*;
import static com.pelmetor.yueru.service.RepairUi.*;
import static org.junit.Assert.*;

/** Ask staff to find a house, from the service tab (no login needed). */
@RunWith(RobolectricTestRunner.class)
public class FindForMeTest {

    @Before
    public void setUp() {
        Host.server();
    }

    private static void check(SelectAreaAct select, String area) {
        shown(select, area).performClick();
    }

    @Test
    public void askStaffToFindAHouse() {
        int before = allRows("lookRooms").size();
        cell(4);
        Activity_SR_Weituozhaofang a = Host.next();
        type(a, R.id.et_name, "李四");
        // This choice is sent as Sex "2" and the lease-mode choice on rb_zz as LeaseMode "1", as
        // the assertions below check.
        click(a, R.id.rb_miss);
        type(a, R.id.et_mobile, "13922223333");
        openPicker(a, R.id.tv_time);
        // Confirming the date unchanged gives today as PlanCheckinDate.
        tap(dialogView(), "确定");
        click(a, R.id.rb_zz);
        click(a, R.id.tv_area);
        // The area screen is obtained with nextParcelled rather than next.
        SelectAreaAct select = nextParcelled();
        check(select, "花园路");
        check(select, "大学路");
        click(select, R.id.btn_commit);
        assertEquals("花园路,大学路", text(a, R.id.tv_area));
        type(a, R.id.et_content, "两千以内，近地铁");
        click(a, R.id.btn_commit);
        waitForToast("委托成功");
        assertTrue(a.isFinishing());
        List<JsonObject> l = allRows("lookRooms");
        assertEquals(before + 1, l.size());
        JsonObject r = l.get(l.size() - 1);
        assertEquals("李四", r.get("KYCustName").getAsString());
        assertEquals("2", r.get("Sex").getAsString());
        assertEquals("1", r.get("LeaseMode").getAsString());
        // The two chosen areas are sent both as ids and as names, each joined by commas in the
        // order they were chosen.
        assertEquals("1,3", r.get("IntentionAreaIdStr").getAsString());
        assertEquals("花园路,大学路", r.get("IntentionAreaStr").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), r.get("PlanCheckinDate").getAsString());
    }

    /** At most three business areas can be chosen; committing none is refused. */
    @Test
    public void areaChoiceIsLimited() {
        cell(4);
        Activity_SR_Weituozhaofang a = Host.next();
        click(a, R.id.tv_area);
        SelectAreaAct select = nextParcelled();
        check(select, "花园路");
        click(select, R.id.btn_commit);
        // unchecking leaves nothing chosen
        check(select, "花园路");
        click(select, R.id.btn_commit);
        // Committing with no area chosen is refused with a message.
        assertEquals("请选择您要租房的商圈", toast());
        check(select, "花园路");
        check(select, "经三路");
        check(select, "大学路");
        check(select, "德化街");
        // Three areas are allowed; a fourth is refused with a message and left unchecked.
        assertEquals("最多选择3个商圈", toast());
        assertTrue(!((CheckBox) find(layout(select), "德化街")).isChecked());
    }
}
