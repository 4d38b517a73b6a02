/*
 * Robolectric tests for the door lock, which is opened from cell 9 of the service tab after a demo
 * login and guarded by a PIN kept on the device. The PIN lives in the "doorLock" entry of the
 * "loginCookies" preferences, and an empty entry means none is set. With no PIN, the cell offers
 * to set one and confirm it, and the room list follows. With a PIN, the cell asks for it first.
 * Opening a lock adds a row to the server's "doorLogs".
 */
package com.pelmetor.yueru.service;

import android.content.Context;

import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.act.DoorLockAct;
import com.pelmetor.yueru.service.act.DoorLockListAct;

import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;


import static com.pelmetor.yueru.Host.*;
import static com.pelmetor.yueru.service.RepairUi.*;
import static org.junit.Assert.*;

/** Open the door lock from the service tab behind a local PIN. */
@RunWith(RobolectricTestRunner.class)
public class DoorLockTest {
    private static final String ROOM = "经三路小区1号楼1单元0602";

    @Before
    public void setUp() {
        Host.server();
        logIn(DEMO_KEY);
    }

    /**
     * Clears the lock address property set by lockOutOfReach, so it cannot carry into other tests.
     */
    @After
    public void tearDown() {
        System.clearProperty("standin.lock.mac");
    }

    private static void enter(DoorLockAct a, String pin) {
        // Taps the on-screen key whose label is each digit, in order.
        for (char c : pin.toCharArray()) tap(layout(a), String.valueOf(c));
    }

    private static String hint(DoorLockAct a) {
        return text(a, R.id.tv_hint);
    }

    private static void openLock(DoorLockListAct list) {
        row(list, ROOM).findViewById(R.id.tv_lock).performClick();
    }

    private static String storedPin() {
        // Returns "" when no PIN has been stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginCookies", Context.MODE_PRIVATE).getString("doorLock", "");
    }

    /** First use: set a PIN (typed twice), see the rooms (once, after scrolling to the end), open the lock; the server logs the opening. */
    @Test
    public void setAPinAndOpenTheDoor() {
        int before = rows("doorLogs").size();
        cell(9);
        tap(dialogView(), "设置");
        DoorLockAct pin = Host.next();
        enter(pin, "2580");
        // After the first four digits the screen asks for them again.
        assertEquals("请确认密码", hint(pin));
        enter(pin, "2580");
        assertTrue(pin.isFinishing());
        // Only emptiness is checked, so this holds whatever form the PIN is stored in.
        assertFalse(storedPin().isEmpty());
        DoorLockListAct list = Host.next();
        waitForText(list, ROOM);
        ((RecyclerView) list.findViewById(R.id.xlv)).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Host.idle();
        assertEquals(1, Collections.frequency(texts(list), ROOM));
        openLock(list);
        waitForToast("开锁成功");
        assertEquals(before + 1, rows("doorLogs").size());
        assertEquals("ZZ1004", last("doorLogs").get("RoomCode").getAsString());
        assertTrue(last("doorLogs").get("Opened").getAsBoolean());
    }

    /** Two different PINs are refused; later a wrong PIN keeps the list shut and the right one opens it. */
    @Test
    public void pinRules() {
        cell(9);
        tap(dialogView(), "设置");
        DoorLockAct pin = Host.next();
        enter(pin, "1111");
        enter(pin, "2222");
        assertEquals("两次密码不一致，请重新输入", hint(pin));
        // A PIN that was not confirmed is not stored.
        assertEquals("", storedPin());
        enter(pin, "1111");
        enter(pin, "1111");
        assertNotNull(Host.next());

        // With a PIN now stored, the cell opens the PIN check instead of the set-up dialog.
        cell(9);
        DoorLockAct verify = Host.next();
        enter(verify, "1112");
        assertEquals("密码错误，请重试", hint(verify));
        idle();
        // A wrong PIN starts no screen.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        enter(verify, "1111");
        assertTrue(Host.next() instanceof DoorLockListAct);
    }

    /** A lock out of reach is reported, and the key fetched for it is not logged as opened. */
    @Test
    public void lockOutOfReach() {
        System.setProperty("standin.lock.mac", "00:00:00:00:00:01");
        // A non-empty stored PIN lets the list be opened directly, without the PIN screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginCookies", Context.MODE_PRIVATE).edit()
                .putString("doorLock", "x").commit();
        openLock(Robolectric.buildActivity(DoorLockListAct.class).setup().get());
        waitForToast("门锁链接失败，请重试！");
        // The key fetch is still logged, but as not opened.
        assertFalse(last("doorLogs").get("Opened").getAsBoolean());
    }
}
