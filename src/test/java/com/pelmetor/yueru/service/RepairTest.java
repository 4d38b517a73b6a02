/*
 * Drives the repair flow from the service tab as the user logged in with DEMO_KEY. It applies for
 * a repair with date, slot, type, remark and a gallery photo, then tracks, cancels, rates and
 * reopens orders in the record and detail screens. Each test starts the server and logs in during
 * setUp. It reaches the screens through the private open helpers and the RepairUi actions. It then
 * checks both the screen texts and the repairs rows the server stored.
 */
package com.pelmetor.yueru.service;

import android.view.View;
import android.widget.RatingBar;

import com.fenbevio.tools.activity.PhotoPickActivity;
import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.act.ApplyRepairAct;
import com.pelmetor.yueru.service.act.RepairDetailAct;
import com.pelmetor.yueru.service.act.RepairRecordAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.pelmetor.yueru.Host.*;
import static com.pelmetor.yueru.service.RepairUi.*;
import static org.junit.Assert.*;

/** Apply for repair from the service tab, track, cancel, rate, re-apply. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {
    /**
     * An order number that the tests take as already held by the server and finished, since its
     * detail reads 已完成. No test here creates it, and the rating test changes its stored comment.
     */
    private static final String DONE = "WX202612050001";

    @Before
    public void setUp() {
        Host.server();
        logIn(DEMO_KEY);
    }

    /**
     * Cell 1 opens the apply screen. Waiting first for the name 张三 and then for the latest dialog
     * to close means the screen's load has ended before a test touches its pickers or sends the
     * form.
     */
    private static ApplyRepairAct openApply() {
        cell(1);
        ApplyRepairAct a = Host.next();
        shown(a, "张三");
        settled();
        return a;
    }

    private static RepairRecordAct openRecord() {
        tap(openApply(), "维修记录");
        return Host.next();
    }

    /**
     * Accepts the date dialog as it opens, then turns the slot and type wheels to the given
     * indexes. openPicker keeps tapping until a new dialog shows, because the options may still be
     * loading.
     */
    private static void fillDateSlotType(ApplyRepairAct a, int slot, int type) {
        openPicker(a, R.id.tv_time);
        tap(dialogView(), "确定");
        openPicker(a, R.id.tv_timePart);
        pick(slot, "确定");
        openPicker(a, R.id.tv_type);
        pick(type, "确定");
    }

    @Test
    public void applyTrackAndCancelARepair() {
        // Counting first lets the later size check prove that the commit added exactly one repairs
        // row.
        int before = rows("repairs").size();
        ApplyRepairAct apply = openApply();
        fillDateSlotType(apply, 2, 1);
        type(apply, R.id.et_remark, "卫生间灯不亮");
        tap(apply, "+ 添加图片");
        // Tapping 添加图片 started the photo picker for a result. The test builds that picker from the
        // same intent, lets it pick, and hands its result code and intent back to the apply screen
        // as the system would.
        ShadowActivity.IntentForResult picking = Shadows.shadowOf(apply).getNextStartedActivityForResult();
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, picking.intent).setup().get();
        // pickFromGallery answers the picker's ACTION_PICK with a media-store uri. The Gallery
        // provider row behind that uri points at a 900x700 PNG in the cache.
        pickFromGallery(picker, photo("leak.png", 900, 700));
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(apply).receiveResult(picking.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        click(apply, R.id.btn_commit);
        waitForToast("提交成功");
        assertTrue(apply.isFinishing());
        assertEquals(before + 1, rows("repairs").size());
        JsonObject order = last("repairs");
        assertEquals("卫生间灯不亮", order.get("Remark").getAsString());
        assertEquals(2, order.get("ReserveType").getAsInt());
        assertEquals(2, order.get("ReserveTime").getAsInt());
        assertEquals("1", order.get("ContractID").getAsString());
        assertTrue(order.get("BeforePictures").getAsString().startsWith("/cust/"));
        String no = order.get("OrderNO").getAsString();

        RepairRecordAct record = openRecord();
        View row = row(record, no);
        // A new order reads 待派工, and its action button offers 撤销, the cancel this test uses next.
        assertEquals("待派工", text(row, R.id.tv_status));
        assertEquals("撤销", text(row, R.id.tv_evaluation));
        row.findViewById(R.id.tv_evaluation).performClick();
        type(dialogView(), R.id.view_dialog_hint_content, "已自己修好");
        dialogView().findViewById(R.id.view_dialog_hint_commit).performClick();
        shown(record, "已撤销");
        assertEquals(99, row("repairs", "OrderNO", no).get("Status").getAsInt());
        assertEquals("已自己修好", row("repairs", "OrderNO", no).get("RecokeReason").getAsString());
        // The row is looked up again so the check reads the list as it now shows, with the action
        // disabled after the cancel.
        assertFalse(row(record, no).findViewById(R.id.tv_evaluation).isEnabled());
    }

    /** A finished repair is rated from the record; tapping it again shows the stored rating. */
    @Test
    public void rateAFinishedRepair() {
        RepairRecordAct record = openRecord();
        View row = row(record, DONE);
        assertEquals("评价", text(row, R.id.tv_evaluation));
        row.findViewById(R.id.tv_evaluation).performClick();
        ((RatingBar) dialogView().findViewById(R.id.view_dialog_hint_rating)).setRating(4);
        type(dialogView(), R.id.view_dialog_hint_content, "师傅很准时");
        dialogView().findViewById(R.id.view_dialog_hint_commit).performClick();
        shown(record, "已评价");
        assertEquals("4", row("repairs", "OrderNO", DONE).get("CommentLevel").getAsString());
        assertEquals("师傅很准时", row("repairs", "OrderNO", DONE).get("CommentContent").getAsString());

        // The action now reads 已评价. Tapping it reopens the dialog filled with the stored comment
        // and the stored rating of 4.
        tap(record, "已评价");
        dialogShows("师傅很准时");
        assertEquals(4f, ((RatingBar) dialogView().findViewById(R.id.view_dialog_hint_rating)).getRating(), 0.01);
    }

    /** The detail shows what the server holds, and offers to apply again. */
    @Test
    public void detailShowsTheOrderAndReApplies() {
        row(openRecord(), DONE).findViewById(R.id.tv_detail).performClick();
        RepairDetailAct detail = Host.next();
        shown(detail, "已完成");
        List<String> texts = Host.texts(detail);
        assertTrue(texts.toString(), texts.contains(DONE));
        assertTrue(texts.contains("水电维修"));
        assertTrue(texts.contains("厨房水龙头漏水"));
        assertTrue(texts.contains("刘师傅"));
        // texts is a list, so contains needs one view whose whole text matches. Here that text is
        // the date and the slot joined by two spaces.
        assertTrue(texts.contains("2026-12-06  上午(9:00-12:00)"));
        tap(detail, "申请维修");
        assertTrue(Host.next() instanceof ApplyRepairAct);
    }

    /** The form asks for each missing field in turn, a photo last. */
    @Test
    public void incompleteFormIsNotSent() {
        int before = rows("repairs").size();
        ApplyRepairAct apply = openApply();
        click(apply, R.id.btn_commit);
        // No field is set yet, so the first missing one, the time, is asked for. The toast is read
        // at once because the check comes before any reply.
        assertEquals("请选择报修时间", toast());
        fillDateSlotType(apply, 0, 0);
        click(apply, R.id.btn_commit);
        assertEquals("请输入你的问题", toast());
        type(apply, R.id.et_remark, "门锁坏了");
        click(apply, R.id.btn_commit);
        // With date, slot, type and remark filled, the photo is the last thing asked for. The
        // unchanged row count shows that no order was stored.
        assertEquals("请上传图片", toast());
        assertEquals(before, rows("repairs").size());
    }
}
