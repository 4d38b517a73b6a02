/*
 * Drives the real-name certification form opened from the first service cell. newAccount adds a
 * user to the test store and logs in as that user. fill opens the form and enters the name, ID
 * numbers, a picked birthday, job, hobby, school and two gallery photos. submit taps confirm and
 * accepts the dialog until the expected toast arrives. The tests then read the user's store row to
 * see whether an Auth object was written, and check that the form becomes read-only once a
 * certification is held.
 */
package com.pelmetor.yueru.service;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.act.Activity_SR_Xinxirenzheng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.pelmetor.yueru.Host.*;
import static com.pelmetor.yueru.service.RepairUi.*;
import static org.junit.Assert.*;

/** Real-name certification from the service tab. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void setUp() {
        // Runs before every test so the server is up before newAccount or logIn use it.
        Host.server();
    }

    /** Logs in as a new account of its own (no certification yet); returns its LoginKey. */
    private static String newAccount(String tel) {
        // The new user has password 123456 and, per the assertions, no Auth field until a
        // certification succeeds; the returned LoginKey is how the tests find the user's store
        // row.
        String key = Host.server().store().addUser(tel, "123456");
        // Logs in with both key and phone, and the tests expect that number in the form's phone
        // field.
        logIn(key, tel);
        return key;
    }

    private static Activity_SR_Xinxirenzheng fill(String idCard) {
        cell(0);
        Activity_SR_Xinxirenzheng a = Host.next();
        // Runs pending tasks so the form has finished loading before it is filled.
        idle();
        type(a, R.id.act_sr_xinxirenzhengname, "赵敏");
        click(a, R.id.img2);
        type(a, R.id.act_sr_xinxirenzhengshenfenzheng, idCard);
        type(a, R.id.act_sr_xinxirenzhengquerenshenfenzheng, idCard);
        click(a, R.id.act_sr_xinxirenzhengchushenriqi);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the field reads 1995-5-6.
        date.updateDate(1995, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(a, R.id.act_sr_xinxirenzhengzhiye, "设计师");
        type(a, R.id.act_sr_xinxirenzhengaihao, "摄影");
        type(a, R.id.act_sr_xinxirenzhengschool, "河南大学");
        click(a, R.id.act_sr_xinxirenzhengzhaopian1);
        // photo builds a 1000 by 630 image, which is returned as the gallery result for the photo
        // tap just before.
        pickFromGallery(a, photo("front.png", 1000, 630));
        click(a, R.id.act_sr_xinxirenzhengzhaopian2);
        pickFromGallery(a, photo("back.png", 1000, 630));
        return a;
    }

    /** Submits and confirms; again while the photos are still uploading (the form then asks for them at once). */
    private static void submit(final Activity_SR_Xinxirenzheng a, final String answer) {
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Clears the toast on each round so a prompt from the previous attempt is not
                // mistaken for this one.
                ShadowToast.reset();
                click(a, R.id.act_sr_xinxirenzhengsure);
                // Each attempt needs the confirm dialog accepted; only its positive button
                // submits.
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                // No prompt yet (the request is on its way), or the answer already came back.
                return toast() == null || answer.equals(toast());
            }
        });
        // The loop can end while no toast has appeared, so the answer is awaited here as well.
        waitForToast(answer);
    }

    /** A new user fills in the form with birthday and both ID photos; a confirmation that differs is refused, then the server holds the certification. */
    @Test
    public void certifyANewAccount() {
        String key = newAccount("13700001234");
        Activity_SR_Xinxirenzheng a = fill("410102199505061234");
        // The phone field is filled from the account, not typed.
        assertEquals("13700001234", text(a, R.id.act_sr_xinxirenzhengphone));
        assertEquals("1995-5-6", text(a, R.id.act_sr_xinxirenzhengchushenriqi));
        // A confirmation that differs in its last digit is refused on the screen, and the store
        // row still has no Auth afterwards.
        type(a, R.id.act_sr_xinxirenzhengquerenshenfenzheng, "410102199505061235");
        click(a, R.id.act_sr_xinxirenzhengsure);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("您再核对下身份证信息，两次不一样", toast());
        assertNull(Host.server().store().rowsOf("users", key).get(0).get("Auth"));
        type(a, R.id.act_sr_xinxirenzhengquerenshenfenzheng, "410102199505061234");
        // With both numbers equal again, the submit is retried until the server's success toast
        // appears.
        submit(a, "信息填写成功");
        JsonObject auth = Host.server().store().rowsOf("users", key).get(0).getAsJsonObject("Auth");
        assertEquals("赵敏", auth.get("RealName").getAsString());
        assertEquals("2", auth.get("Sex").getAsString());
        assertEquals("410102199505061234", auth.get("IDCardNO").getAsString());
        assertEquals("1995-5-6", auth.get("Birthday").getAsString());
        assertEquals("河南大学", auth.get("School").getAsString());
        // The photo paths only need the /cust/ prefix; the rest of each path is not checked.
        assertTrue(auth.get("CardPic").getAsString().startsWith("/cust/"));
        assertTrue(auth.get("CardPic2").getAsString().startsWith("/cust/"));
        shown(a, "认证已通过");
        // A certified form disables its fields, shown here by the name field.
        assertFalse(a.findViewById(R.id.act_sr_xinxirenzhengname).isEnabled());
    }

    /** A malformed ID number is refused with the server's message and nothing is stored. */
    @Test
    public void wrongIdNumberShowsTheServersMessage() {
        String key = newAccount("13700005678");
        Activity_SR_Xinxirenzheng a = fill("4101021995");
        // The ID has only 10 digits, but both copies match, so the refusal shown is the server's
        // message.
        submit(a, "身份证号码格式不正确：4101021995");
        assertEquals(null, Host.server().store().rowsOf("users", key).get(0).get("Auth"));
        // The form stays editable after a refused submit.
        assertTrue(((EditText) a.findViewById(R.id.act_sr_xinxirenzhengname)).isEnabled());
    }

    /** A certified user sees the stored record read-only; confirming only leaves the screen. */
    @Test
    public void certifiedUserSeesTheRecord() {
        logIn(DEMO_KEY);
        // The demo user already holds a certification, so the form opens on the stored record.
        cell(0);
        Activity_SR_Xinxirenzheng a = Host.next();
        shown(a, "认证已通过");
        assertEquals("张三", text(a, R.id.act_sr_xinxirenzhengname));
        // The stored birthday keeps its zero-padded form, unlike the 1995-5-6 that the date picker
        // writes.
        assertEquals("1990-01-01", text(a, R.id.act_sr_xinxirenzhengchushenriqi));
        assertFalse(a.findViewById(R.id.act_sr_xinxirenzhengshenfenzheng).isEnabled());
        click(a, R.id.act_sr_xinxirenzhengsure);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }
}
