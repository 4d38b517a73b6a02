/*
 * Drives the co-resident screens as the user logged in with DEMO_KEY. Service-tab cell 2 opens the
 * contract list, and the tv_roomMate button on the row of contract HT202606010001 leads to its
 * co-resident list. There, one test adds and deletes a person and the other sends bad input. Both
 * tests check the toasts and the roommates rows the server holds.
 */
package com.pelmetor.yueru.service;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.act.Activity_SR_Hetongzhangdan;
import com.pelmetor.yueru.service.act.AddRoomMateAct;
import com.pelmetor.yueru.service.act.RoomMateListAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.pelmetor.yueru.Host.*;
import static com.pelmetor.yueru.service.RepairUi.*;
import static org.junit.Assert.*;

/** Manage the co-residents of a contract, from its row in the contract list. */
@RunWith(RobolectricTestRunner.class)
public class RoomMateTest {

    @Before
    public void setUp() {
        Host.server();
        logIn(DEMO_KEY);
    }

    private static RoomMateListAct openList() {
        cell(2);
        row((Activity_SR_Hetongzhangdan) Host.next(), "HT202606010001").findViewById(R.id.tv_roomMate).performClick();
        RoomMateListAct list = Host.next();
        // The list screen gets its contract through the ContractNO extra, and the added
        // co-resident's server row carries the same number.
        assertEquals("HT202606010001", list.getIntent().getStringExtra("ContractNO"));
        return list;
    }

    /** Add a co-resident, see them listed, then delete them; the server keeps both changes. */
    @Test
    public void addAndDeleteACoResident() {
        RoomMateListAct list = openList();
        shown(list, "居住人:李四");
        tap(list, "添加");
        AddRoomMateAct add = Host.next();
        type(add, R.id.oet_name, "王五");
        type(add, R.id.oet_mobile, "13800000009");
        click(add, R.id.btn_commit);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        JsonObject m = row("roommates", "RoommatePhone", "13800000009");
        assertEquals("王五", m.get("Roommate").getAsString());
        assertEquals("HT202606010001", m.get("ContractNO").getAsString());
        row(list, "居住人:王五").findViewById(R.id.tv_delete).performClick();
        waitForToast("删除成功");
        // Deleting marks the server row with IsDelete instead of removing it, so the lookup by
        // phone still finds it.
        assertTrue(row("roommates", "RoommatePhone", "13800000009").get("IsDelete").getAsBoolean());
        shown(list, "居住人:王五", false);
        shown(list, "居住人:李四");
    }

    /** A missing name is asked for; a wrong phone is refused with the server's message and the form stays. */
    @Test
    public void wrongInputIsRefused() {
        RoomMateListAct list = openList();
        tap(list, "添加");
        AddRoomMateAct add = Host.next();
        type(add, R.id.oet_mobile, "13800000008");
        click(add, R.id.btn_commit);
        // The missing name is caught at once, before any reply, so the toast is read directly
        // instead of waited for.
        assertEquals("请输入共同居住人姓名", toast());
        type(add, R.id.oet_name, "赵六");
        type(add, R.id.oet_mobile, "1380000");
        click(add, R.id.btn_commit);
        waitForToast("同住人手机号格式不正确：1380000");
        assertFalse(add.isFinishing());
        // The refused phone left no roommates row, and row gives null when no row matches.
        assertEquals(null, row("roommates", "RoommatePhone", "1380000"));
    }
}
