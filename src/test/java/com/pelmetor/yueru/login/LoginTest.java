/*
 * Drives the login, SMS-login, WeChat-bind, registration and password-reset screens through
 * Robolectric, starting each from the Mine tab's avatar and following every screen the previous
 * tap opens. Input goes in through Host's type and click helpers. Results are read from toasts,
 * from the loginCookies preferences (the login key under "cookies", the phone under "phone"), from
 * the push alias and from the user record the test server keeps. Codes are never guessed: the
 * captcha and SMS code are read back from the server's store, and a wrong code is made by picking
 * a value that must differ from the real one.
 */
package com.pelmetor.yueru.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;

import cn.jpush.android.api.JPushInterface;

import static com.pelmetor.yueru.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountBase {

    /**
     * The avatar tap is expected to start LoginAct, and the value of Host.next() is returned as
     * that screen.
     */
    private static LoginAct loginFromMineTab(MainActivity main) {
        click(main, R.id.mine_civ);
        return Host.next();
    }

    /** The avatar of the Mine tab opens the login, even offline; once the network is back, phone and password log in, set the push alias, and the tab shows the user. */
    @Test
    public void passwordLogInFromTheMineTab() throws Exception {
        MainActivity main = mineTab();
        // The current NetworkInfo is kept so it can be put back later. Clearing the active network
        // through the shadow makes the device look offline while the login screen opens.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = Shadows.shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        LoginAct login = loginFromMineTab(main);
        // The network is restored before typing, so the login request itself goes out online; only
        // the avatar tap is tested offline.
        network.setActiveNetworkInfo(online);
        type(login, R.id.act_login_zhanghao, DEMO);
        type(login, R.id.act_login_mima, "123456");
        click(login, R.id.act_login_login);
        waitUntilFinished(login);
        // A successful login stores the LoginKey and the phone in the preferences and sets the
        // alias to the phone's MD5.
        assertEquals(DEMO_KEY, pref("cookies"));
        assertEquals(DEMO, pref("phone"));
        assertEquals(alias(DEMO), JPushInterface.getAlias());
        // The tab fills in after the login screen finishes, so the test waits for the phone to
        // appear before it compares the nickname with the server's record.
        waitForText(main, DEMO);
        assertTrue(Host.texts(main).contains(user(DEMO_KEY).get("NickName").getAsString()));
    }

    /** A wrong password keeps the screen with the code's message; empty fields are caught before any request. */
    @Test
    public void wrongPasswordAndEmptyFieldsKeepTheLoginOpen() {
        LoginAct login = loginFromMineTab(mineTab());
        // The three clicks go from emptiest to fullest input: no phone, then a phone without a
        // password, then a wrong password. This way each toast can come from only one check, and
        // waitForToast clears older toasts between them.
        click(login, R.id.act_login_login);
        waitForToast("手机号不能为空");
        type(login, R.id.act_login_zhanghao, DEMO);
        click(login, R.id.act_login_login);
        waitForToast("密码不能为空");
        type(login, R.id.act_login_mima, "654321");
        click(login, R.id.act_login_login);
        waitForToast("密码或帐号错误");
        assertFalse(login.isFinishing());
        // Nothing is stored, and the alias stays as startServer left it (deleted), so getAlias is
        // null.
        assertEquals("", pref("cookies"));
        assertNull(JPushInterface.getAlias());
    }

    /** Log in by an SMS code got with the picture code; the login screen closes too. */
    @Test
    public void smsCodeLogIn() throws Exception {
        LoginAct login = loginFromMineTab(mineTab());
        // The password-free entry opens WithoutPwdLoginAct on top of the login screen, which stays
        // open; a successful SMS login must finish both.
        click(login, R.id.act_login_mianmimadenglu);
        WithoutPwdLoginAct sms = Host.next();
        String code = sendSms(sms, R.id.act_mianmilogin_zhanghao, R.id.act_mianmilogin_safecode,
                R.id.act_mianmilogin_sendyanzhengma, DEMO);
        type(sms, R.id.act_mianmilogin_yanzhengma, code);
        click(sms, R.id.act_mianmilogin_login);
        waitForToast("登录成功");
        assertTrue(sms.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(DEMO_KEY, pref("cookies"));
        assertEquals(alias(DEMO), JPushInterface.getAlias());
    }

    /** A wrong picture code or SMS code shows the server's message and logs nobody in. */
    @Test
    public void wrongCodesShowTheServersMessage() {
        LoginAct login = loginFromMineTab(mineTab());
        click(login, R.id.act_login_mianmimadenglu);
        WithoutPwdLoginAct sms = Host.next();
        type(sms, R.id.act_mianmilogin_zhanghao, DEMO);
        // Prefixing the real captcha with x makes it wrong whatever the captcha is. The expected
        // toast includes the double quotes, as the server's message is shown.
        type(sms, R.id.act_mianmilogin_safecode, "x" + captcha(sms));
        click(sms, R.id.act_mianmilogin_sendyanzhengma);
        waitForToast("\"图形验证码错误\"");
        // sendSms reads the screen's GUID field again, so it types the code of whatever captcha
        // the screen holds after the failed attempt.
        String code = sendSms(sms, R.id.act_mianmilogin_zhanghao, R.id.act_mianmilogin_safecode,
                R.id.act_mianmilogin_sendyanzhengma, DEMO);
        // Worked example: if the real SMS code is 000000 the test types 111111, otherwise it types
        // 000000, so the typed code never matches.
        type(sms, R.id.act_mianmilogin_yanzhengma, code.equals("000000") ? "111111" : "000000");
        click(sms, R.id.act_mianmilogin_login);
        waitForToast("验证码错误或已失效");
        assertFalse(sms.isFinishing());
        assertEquals("", pref("cookies"));
    }

    /** WeChat sign-in of an unknown account opens the bind screen; binding a phone logs in, and the next WeChat sign-in goes straight in. */
    @Test
    public void weChatLogInBindsAPhoneTheFirstTime() throws Exception {
        String tel = "13712000005";
        LoginAct login = loginFromMineTab(mineTab());
        click(login, R.id.act_login_weixinlogin);
        BindMobileAct bind = Host.next();
        // The bind screen is started with the typecode extra 5. The WeChat nickname is already
        // saved under "nicheng" before any phone is bound.
        assertEquals(5, bind.getIntent().getIntExtra("typecode", 0));
        assertEquals("微信用户", pref("nicheng"));
        String code = sendSms(bind, R.id.act_sanfangbangding_phone, R.id.act_sanfangbangding_safecode,
                R.id.act_sanfangbangding_sendyanzhengma, tel);
        type(bind, R.id.act_sanfangbangding_yanzhengma, code);
        click(bind, R.id.act_sanfangbangding_bangding);
        waitUntilFinished(bind);
        assertTrue(login.isFinishing());
        String key = pref("cookies");
        // The new account is looked up by the key the app stored, and it must carry the bound
        // phone and the nickname saved before binding.
        JsonObject u = user(key);
        assertEquals(tel, u.get("Mobile").getAsString());
        assertEquals("微信用户", u.get("NickName").getAsString());
        assertEquals(alias(tel), JPushInterface.getAlias());

        // Second round: logIn gets an empty key and the alias is deleted. The later asserts then
        // show that the next WeChat sign-in alone stores the same key and phone and sets the alias
        // again, with no bind screen.
        logIn("");
        JPushInterface.deleteAlias(login, 0);
        login = loginFromMineTab(mineTab());
        click(login, R.id.act_login_weixinlogin);
        waitUntilFinished(login);
        assertEquals(key, pref("cookies"));
        assertEquals(tel, pref("phone"));
        assertEquals(alias(tel), JPushInterface.getAlias());
    }

    /** Register with an SMS code after reading the agreement; the new account is logged in. */
    @Test
    public void registerWithAnSmsCode() throws Exception {
        String tel = "13712000006";
        LoginAct login = loginFromMineTab(mineTab());
        click(login, R.id.act_login_zuce);
        RegistrationAct reg = Host.next();
        // The agreement link opens RegisterProtocolAct, whose WebView must have loaded the
        // registration agreement page. The test keeps typing into reg afterwards.
        click(reg, R.id.act_zhuce_xieyi);
        RegisterProtocolAct protocol = Host.next();
        WebView page = (WebView) protocol.findViewById(R.id.webView);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("zhucexieyi.html"));
        String code = sendSms(reg, R.id.act_zhuce_phone, R.id.act_zhuce_safecode, R.id.act_zhuce_sendphone, tel);
        type(reg, R.id.act_zhuce_yanzhengma, code);
        type(reg, R.id.act_zhuce_mima, "abc123");
        type(reg, R.id.act_zhuce_mima1, "abc123");
        click(reg, R.id.act_zhuce_next);
        waitUntilFinished(reg);
        assertTrue(login.isFinishing());
        JsonObject u = user(pref("cookies"));
        assertEquals(tel, u.get("Mobile").getAsString());
        assertEquals("abc123", u.get("Password").getAsString());
        assertEquals(alias(tel), JPushInterface.getAlias());
    }

    /** Registering: a registered phone gets no code, unequal passwords are caught, a wrong code shows the server's message. */
    @Test
    public void registrationRules() {
        String tel = "13712000016";
        LoginAct login = loginFromMineTab(mineTab());
        click(login, R.id.act_login_zuce);
        RegistrationAct reg = Host.next();
        // DEMO is already registered, so a code request for it must be refused with the server's
        // quoted message before sendSms asks again for the fresh number.
        type(reg, R.id.act_zhuce_phone, DEMO);
        type(reg, R.id.act_zhuce_safecode, captcha(reg));
        click(reg, R.id.act_zhuce_sendphone);
        waitForToast("\"该手机号已注册\"");
        String code = sendSms(reg, R.id.act_zhuce_phone, R.id.act_zhuce_safecode, R.id.act_zhuce_sendphone, tel);
        type(reg, R.id.act_zhuce_mima, "abc123");
        type(reg, R.id.act_zhuce_mima1, "abc124");
        type(reg, R.id.act_zhuce_yanzhengma, code);
        // With unequal passwords the screen refuses before the code is checked. After the second
        // password is fixed, a code that cannot match reaches the server and is refused there.
        click(reg, R.id.act_zhuce_next);
        waitForToast("两次输入密码不一致请检查");
        type(reg, R.id.act_zhuce_mima1, "abc123");
        type(reg, R.id.act_zhuce_yanzhengma, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.act_zhuce_next);
        waitForToast("验证码错误或已失效");
        assertFalse(reg.isFinishing());
        assertEquals("", pref("cookies"));
    }

    /** Forgot password: the SMS code and a new password reset it and log in with it. */
    @Test
    public void forgottenPasswordIsResetBySms() {
        String tel = "13712000007";
        // A fresh account leaves the demo user's password unchanged. key is the new account's
        // LoginKey, used to read its record later.
        String key = account(tel, "old123");
        LoginAct login = loginFromMineTab(mineTab());
        click(login, R.id.act_login_wangjimima);
        ForgetPwdAct forget = Host.next();
        String code = sendSms(forget, R.id.act_wangjimima_phone, R.id.act_wangjimima_safecode,
                R.id.act_wangjimima_fasong, tel);
        type(forget, R.id.act_wangjimima_yanzhengma, code);
        click(forget, R.id.act_wangjimima_next);
        WriteAuthCodeAct write = Host.next();
        type(write, R.id.act_shezhimima_mima, "new456");
        type(write, R.id.act_shezhimima_mima1, "new456");
        // Saving the new password must close WriteAuthCodeAct, ForgetPwdAct and LoginAct, and
        // leave the app logged in as that account.
        click(write, R.id.act_yanzhengma_xiugai);
        waitUntilFinished(write);
        assertTrue(forget.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("new456", user(key).get("Password").getAsString());
        assertEquals(key, pref("cookies"));
        assertEquals(tel, pref("phone"));
    }

    /** Resetting: unequal passwords are caught; a wrong SMS code shows the server's message and keeps the old password. */
    @Test
    public void passwordResetRules() {
        String tel = "13712000017";
        String key = account(tel, "old123");
        LoginAct login = loginFromMineTab(mineTab());
        click(login, R.id.act_login_wangjimima);
        ForgetPwdAct forget = Host.next();
        String code = sendSms(forget, R.id.act_wangjimima_phone, R.id.act_wangjimima_safecode,
                R.id.act_wangjimima_fasong, tel);
        // The wrong code is typed on the first screen, yet the password screen still opens; the
        // code is refused only when the new password is submitted.
        type(forget, R.id.act_wangjimima_yanzhengma, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.act_wangjimima_next);
        WriteAuthCodeAct write = Host.next();
        type(write, R.id.act_shezhimima_mima, "new456");
        type(write, R.id.act_shezhimima_mima1, "new457");
        click(write, R.id.act_yanzhengma_xiugai);
        waitForToast("两次输的密码不一样");
        type(write, R.id.act_shezhimima_mima1, "new456");
        click(write, R.id.act_yanzhengma_xiugai);
        waitForToast("验证码错误或已失效");
        assertFalse(write.isFinishing());
        // After the server refuses the code, the stored password stays old123 and no key is saved.
        assertEquals("old123", user(key).get("Password").getAsString());
        assertEquals("", pref("cookies"));
    }
}
