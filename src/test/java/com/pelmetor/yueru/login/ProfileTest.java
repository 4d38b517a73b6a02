/*
 * Checks the profile screen that the Mine tab avatar opens when logged in. The tests edit the
 * nickname and email through EditAct, pick a birthday, save to the server, change the bound phone
 * and check that bad input is refused. Each test creates its own account and logs in with its key,
 * so the demo user is untouched. Edits show on the profile at once but reach the server only when
 * the save button is tapped.
 */
package com.pelmetor.yueru.login;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.myInfo.act.ChangeMobileAct;
import com.pelmetor.yueru.myInfo.act.EditAct;
import com.pelmetor.yueru.myInfo.act.MineAct;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import static com.pelmetor.yueru.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountBase {

    /** Opens EditAct from the profile row, types the text, confirms and hands the result back to the profile. */
    private static void edit(MineAct mine, int row, String text) {
        click(mine, row);
        EditAct edit = Host.next();
        type(edit, R.id.et_edit, text);
        click(edit, R.id.rlRight);
        // EditAct sets its result and finishes. The result is handed to the profile through its
        // shadow's receiveResult, which drives the profile's onActivityResult, and only then does
        // the profile show the text.
        ShadowActivity shadow = Shadows.shadowOf(edit);
        Shadows.shadowOf(mine).receiveResult(edit.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        waitForText(mine, text);
    }

    private static MineAct profile(MainActivity main, String tel) {
        // Waiting for the phone on the Mine tab first means the login data has loaded, so the
        // avatar opens MineAct rather than the login screen.
        waitForText(main, tel);
        click(main, R.id.mine_civ);
        MineAct mine = Host.next();
        waitForText(mine, tel);
        return mine;
    }

    /** The Mine tab avatar opens the profile; nickname, email and birthday are saved on the server and shown again. */
    @Test
    public void editTheProfile() {
        String tel = "13712000010";
        String key = account(tel, "pwd123");
        logIn(key);
        MainActivity main = mineTab();
        MineAct mine = profile(main, tel);
        edit(mine, R.id.miv_nickName, "小明");
        edit(mine, R.id.miv_email, "xm@mail.example");
        click(mine, R.id.miv_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the profile shows 1995-05-20.
        date.updateDate(1995, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(mine, "1995-05-20");
        click(mine, R.id.btn_upData);
        waitForToast("保存成功");
        assertTrue(mine.isFinishing());
        JsonObject u = user(key);
        assertEquals("小明", u.get("NickName").getAsString());
        assertEquals("xm@mail.example", u.get("Email").getAsString());
        assertEquals("1995-05-20", u.get("Birthday").getAsString());
        waitForText(main, "小明");

        // Opening the profile a second time must show the saved email and birthday in the new
        // screen.
        MineAct again = profile(main, tel);
        waitForText(again, "xm@mail.example");
        assertTrue(Host.texts(again).contains("1995-05-20"));
    }

    /** The profile's phone row changes the bound phone; the server moves the account and hands a new login key, and the profile shows the new number when it comes back. */
    @Test
    public void changeTheBoundPhone() {
        String tel = "13712000009", newTel = "13712000019";
        String key = account(tel, "pwd123");
        logIn(key);
        MineAct mine = profile(mineTab(), tel);
        click(mine, R.id.miv_mobile);
        ChangeMobileAct change = Host.next();
        String code = sendSms(change, R.id.act_wangjimima_phone, R.id.act_wangjimima_safecode,
                R.id.act_wangjimima_fasong, newTel);
        type(change, R.id.act_wangjimima_yanzhengma, code);
        click(change, R.id.act_wangjimima_next);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        String newKey = pref("cookies");
        // Changing the phone gives a new login key, which is stored under "cookies" with the new
        // number under "phone".
        assertNotEquals(key, newKey);
        assertEquals(newTel, pref("phone"));
        assertEquals(newTel, user(newKey).get("Mobile").getAsString());
        // callActivityOnRestart runs the profile's restart path, after which it must show the new
        // number.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(mine);
        waitForText(mine, newTel);
    }

    /** An empty edit is refused on the spot; an email the server rejects shows its message and nothing is saved. */
    @Test
    public void badInputIsRefused() {
        String tel = "13712000020";
        String key = account(tel, "pwd123");
        logIn(key);
        MineAct mine = profile(mineTab(), tel);
        click(mine, R.id.miv_email);
        EditAct edit = Host.next();
        // Confirming with the field empty gives a toast and keeps EditAct open.
        click(edit, R.id.rlRight);
        waitForToast("请输入您要修改的内容");
        assertFalse(edit.isFinishing());
        // The invalid email passes EditAct and shows on the profile. Only saving sends it, and the
        // server's message quotes the value back.
        edit(mine, R.id.miv_email, "xm-at-mail");
        click(mine, R.id.btn_upData);
        waitForToast("邮箱格式不正确：xm-at-mail");
        assertFalse(mine.isFinishing());
        // A record without an Email field counts as empty, so the check passes whether the field
        // is missing or blank.
        assertEquals("", user(key).get("Email") == null ? "" : user(key).get("Email").getAsString());
    }
}
