/*
 * Robolectric tests drive the cleaning screens against the host's test server and check both what
 * the screens show and the rows the server keeps under "cleans". Before each test the server is
 * started and the demo key is logged in. The test then opens the cleaning record directly and acts
 * through taps, dialogs and pickers. After each tap, Host.next() hands back the screen that tap
 * started. The record, detail and rating tests all use the same finished order, DONE.
 */
package com.pelmetor.yueru.service;

import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.act.CleanDetailAct;
import com.pelmetor.yueru.service.act.CleaningAct;
import com.pelmetor.yueru.service.act.OrderCleanAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.pelmetor.yueru.Host.*;
import static com.pelmetor.yueru.service.RepairUi.*;
import static org.junit.Assert.*;

/** CleaningAct's only caller is a grid cell that never exists, so the tests start it as the host would. */
@RunWith(RobolectricTestRunner.class)
public class CleanTest {
    /**
     * An order the server holds as finished: the detail test reads its status as done, and the
     * rating test expects its row to offer a rating.
     */
    private static final String DONE = "BJ202612080001";

    @Before
    public void setUp() {
        Host.server();
        logIn(DEMO_KEY);
    }

    /**
     * setup() takes the screen through create, start and resume, so its list loads just as it
     * would if the screen were opened by a tap.
     */
    private static CleaningAct openRecord() {
        return Robolectric.buildActivity(CleaningAct.class).setup().get();
    }

    /** Book a cleaning from the record: the order reaches the server and the record shows it. */
    @Test
    public void bookACleaning() {
        // The count is taken first, so the later check proves exactly one row was added, whatever
        // rows the server started with.
        int before = rows("cleans").size();
        CleaningAct record = openRecord();
        tap(record, "预约保洁");
        OrderCleanAct order = Host.next();
        shown(order, "张三");
        settled();
        openPicker(order, R.id.tv_time);
        // Confirming the date picker unchanged keeps today's date, which the checks on ReserveDate
        // and on the row's time rely on.
        tap(dialogView(), "确定");
        openPicker(order, R.id.tv_timePart);
        // Index 1 of the time-of-day picker is sent as ReserveTime "1" and comes back on the
        // record row as the afternoon label.
        pick(1, "确定");
        openPicker(order, R.id.tv_type);
        // Index 2 of the type picker is sent as ReserveType 3, as the assertion below checks.
        pick(2, "确定");
        type(order, R.id.et_remark, "重点清洁厨房");
        click(order, R.id.btn_commit);
        waitForToast("提交成功");
        assertTrue(order.isFinishing());
        assertEquals(before + 1, rows("cleans").size());
        JsonObject o = last("cleans");
        assertEquals("HT202606010001", o.get("ContractNo").getAsString());
        assertEquals("1", o.get("ReserveTime").getAsString());
        assertEquals(3, o.get("ReserveType").getAsInt());
        assertEquals("重点清洁厨房", o.get("Remark").getAsString());
        // Today's date is formatted in the device's default time zone; startsWith allows
        // ReserveDate to carry more after the date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(o.get("ReserveDate").getAsString().startsWith(today));
        // The row is found by the order number the server assigned, so the record must have
        // reloaded after the commit.
        View row = row(record, o.get("OrderNO").getAsString());
        assertEquals("待派工", text(row, R.id.tv_status));
        assertEquals(today + " 下午", text(row, R.id.tv_time));
    }

    /** See an order's detail and the cleaning range the server explains. */
    @Test
    public void seeACleaningOrder() {
        row(openRecord(), DONE).findViewById(R.id.tv_detail).performClick();
        CleanDetailAct detail = Host.next();
        shown(detail, DONE);
        assertEquals("已完成", text(detail, R.id.tv_orderStatus));
        assertEquals("日常保洁", text(detail, R.id.tv_cleanProject));
        assertEquals("2026-12-08 全天", text(detail, R.id.tv_orderTime));
        assertEquals("陈阿姨", text(detail, R.id.tv_cleaner));
        // The explain link opens a dialog whose text comes from the server's description of the
        // cleaning range.
        click(detail, R.id.tv_explain);
        dialogShows("卫生间清洁消毒");
    }

    /** Rate a finished cleaning; the server keeps the rating and the row then shows it. */
    @Test
    public void rateACleaning() {
        CleaningAct record = openRecord();
        View row = row(record, DONE);
        assertEquals("评价", text(row, R.id.tv_evaluation));
        row.findViewById(R.id.tv_evaluation).performClick();
        ((RatingBar) dialogView().findViewById(R.id.view_dialog_hint_rating)).setRating(5);
        type(dialogView(), R.id.view_dialog_hint_content, "很干净");
        dialogView().findViewById(R.id.view_dialog_hint_commit).performClick();
        // shown waits until the record shows the rated label, which proves the list reloaded after
        // the dialog was committed.
        shown(record, "已评价");
        // The rating is read back from the server's stored row, found by its order number, not
        // from the screen.
        assertEquals("5", row("cleans", "OrderNO", DONE).get("CommentLevel").getAsString());
        assertEquals("很干净", row("cleans", "OrderNO", DONE).get("CommentContent").getAsString());
    }
}
