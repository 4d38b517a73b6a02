/*
 * Exercises the settings screen opened from the Mine tab: changing the password and the phone by
 * SMS code, how its entries behave when logged out, the version check, cache clearing, log-out and
 * the About screen's links. Logged-in tests use their own accounts or the demo key. Results are
 * checked against toasts, the loginCookies preferences, the push alias and the server's user
 * records.
 */
package com.pelmetor.yueru.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.myInfo.act.AboutUsAct;
import com.pelmetor.yueru.myInfo.act.ChangeMobileAct;
import com.pelmetor.yueru.myInfo.act.CompanyInfoAct;
import com.pelmetor.yueru.myInfo.act.ResettingPwdAct;
import com.pelmetor.yueru.myInfo.act.SettingAct;
import com.pelmetor.yueru.myInfo.act.UserAgreementAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;

import static com.pelmetor.yueru.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountBase {

    private static SettingAct settings(MainActivity main) {
        click(main, R.id.miv_setting);
        return Host.next();
    }

    /**
     * Returns a code that cannot equal the real one: for a real 000000 it gives 111111, and for
     * any other code it gives 000000.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Settings → change password by an SMS code; the server holds the new one. */
    @Test
    public void changePasswordBySmsCode() {
        String tel = "13712000008";
        String key = account(tel, "old123");
        logIn(key);
        SettingAct setting = settings(mineTab());
        click(setting, R.id.act_mi_xitongxiugai);
        ResettingPwdAct reset = Host.next();
        String code = sendSms(reset, R.id.oce_mobile, R.id.oce_imgCode, R.id.tv_sendCode, tel);
        // A wrong code is submitted first and must leave old123 in place. The same screen is then
        // retried with the real code while the new password is still typed.
        type(reset, R.id.oce_tvCode, wrong(code));
        type(reset, R.id.oce_tvPwd, "new789");
        click(reset, R.id.btn_commit);
        waitForToast("验证码错误或已失效");
        assertEquals("old123", user(key).get("Password").getAsString());
        type(reset, R.id.oce_tvCode, code);
        click(reset, R.id.btn_commit);
        waitForToast("重置成功");
        assertTrue(reset.isFinishing());
        assertEquals("new789", user(key).get("Password").getAsString());
    }

    /** Changing the phone: a number in use gets no code, a wrong SMS code shows the server's message. */
    @Test
    public void changePhoneRules() {
        String tel = "13712000029", newTel = "13712000039";
        String key = account(tel, "pwd123");
        logIn(key);
        SettingAct setting = settings(mineTab());
        click(setting, R.id.act_mi_genggaishoujihao);
        ChangeMobileAct change = Host.next();
        // DEMO's number belongs to another account, so the code request for it is refused with the
        // server's quoted message; sendSms then asks for the new number.
        type(change, R.id.act_wangjimima_phone, DEMO);
        type(change, R.id.act_wangjimima_safecode, captcha(change));
        click(change, R.id.act_wangjimima_fasong);
        waitForToast("\"该手机号已被其他账号使用\"");
        String code = sendSms(change, R.id.act_wangjimima_phone, R.id.act_wangjimima_safecode,
                R.id.act_wangjimima_fasong, newTel);
        type(change, R.id.act_wangjimima_yanzhengma, wrong(code));
        click(change, R.id.act_wangjimima_next);
        waitForToast("验证码错误或已失效");
        assertFalse(change.isFinishing());
        // After the refused change, the app keeps the old key and the server keeps the old phone.
        assertEquals(key, pref("cookies"));
        assertEquals(tel, user(key).get("Mobile").getAsString());
    }

    /** Logged out, the password and phone entries open the login and the log-out button does nothing. */
    @Test
    public void loggedOutSettingsSendToTheLogin() {
        // There is no logIn here, so both entries start LoginAct and the log-out entry shows no
        // confirm dialog.
        SettingAct setting = settings(mineTab());
        click(setting, R.id.act_mi_xitongxiugai);
        assertTrue(Host.next() instanceof LoginAct);
        click(setting, R.id.act_mi_genggaishoujihao);
        assertTrue(Host.next() instanceof LoginAct);
        click(setting, R.id.act_mi_xitongtuichu);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The version is checked with the server, the cache is cleared, and log-out drops the key and the push alias. */
    @Test
    public void checkUpdateClearCacheAndLogOut() throws Exception {
        logIn(DEMO_KEY);
        // The alias is set by hand so that log-out can be seen to delete it.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, alias(DEMO));
        // A 4096-byte file in the cache directory makes the shown cache size non-zero before
        // clearing.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[4096]);
        out.close();
        MainActivity main = mineTab();
        waitForText(main, DEMO);
        SettingAct setting = settings(main);
        TextView size = (TextView) setting.findViewById(R.id.act_mi_huancunsize);
        assertNotEquals("0K", size.getText().toString());
        assertEquals("腾讯2.3", ((TextView) setting.findViewById(R.id.banbenhao)).getText().toString());

        // The version check goes to the server and toasts that the app is current. Clearing the
        // cache then resets the label to 0K and deletes the file.
        click(setting, R.id.act_mi_xitonggengxin);
        waitForToast("当前已是最新版本");
        click(setting, R.id.act_mi_qingchuhuancun);
        assertEquals("0K", size.getText().toString());
        assertFalse(junk.exists());

        click(setting, R.id.act_mi_xitongtuichu);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // After the log-out is confirmed, idle() runs the queued work so that the screen finishes
        // and the Mine tab updates before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(setting.isFinishing());
        assertEquals("", pref("cookies"));
        assertEquals("", pref("phone"));
        assertNull(JPushInterface.getAlias());
        // The Mine tab falls back to its logged-out title and a zero balance.
        assertEquals("未登录", ((TextView) main.findViewById(R.id.mine_tv_top)).getText().toString());
        assertEquals("0元", ((TextView) main.findViewById(R.id.tv_money)).getText().toString());
    }

    /** About us shows the server's About banner and opens the company page, the agreement and the web site. */
    @Test
    public void aboutUsOpensCompanyAgreementAndSite() {
        MainActivity main = mineTab();
        click(main, R.id.miv_aboutUs);
        final AboutUsAct about = Host.next();
        // The banner's ViewPager is the first child of the act_mi_aboutwe_img container. The wait
        // holds until its adapter has three pages.
        final ViewPager pager = (ViewPager) ((ViewGroup) about.findViewById(R.id.act_mi_aboutwe_img)).getChildAt(0);
        waitFor("about banner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 3;
            }
        });

        click(about, R.id.act_mi_about_jieshao);
        CompanyInfoAct company = Host.next();
        assertTrue(Host.texts(company).contains("公司介绍"));
        click(about, R.id.act_mi_about_xieyi);
        UserAgreementAct agreement = Host.next();
        WebView page = (WebView) agreement.findViewById(R.id.webView);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("qianyuexieyi.html"));
        click(about, R.id.act_mi_about_guanwang);
        // The site link starts an ACTION_VIEW intent rather than an app screen, so it is read from
        // the application shadow's next started activity.
        Intent site = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.appsite.example", site.getDataString());
    }
}
