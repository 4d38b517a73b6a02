package com.pelmetor.yueru.login;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;

import static com.pelmetor.yueru.Host.*;

/** Shared steps of the account tests: toasts, the codes a person would read, what the server holds. */
public abstract class AccountBase {

    static final String DEMO = "13800000000";

    @Before
    public void startServer() {
        Host.server();
        JPushInterface.deleteAlias(RuntimeEnvironment.getApplication(), 0);
    }

    /** An account of the test's own on the server, so the demo user stays as it is; returns its LoginKey. */
    static String account(String tel, String password) {
        return Host.server().store().addUser(tel, password);
    }

    static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginCookies", Context.MODE_PRIVATE)
                .getString(key, "");
    }

    /** The server's record of the user with this LoginKey. */
    static JsonObject user(String key) {
        return Host.server().store().rowsOf("users", key).get(0);
    }

    static void waitFor(final String what, final Callable<Boolean> condition) {
        try {
            Host.waitUntil(condition);
        } catch (AssertionError e) {
            throw new AssertionError(what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    /** Waits for a toast with this text since the last one waited for (screens of earlier tests may toast too). */
    static void waitForToast(final String text) {
        waitFor("toast \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
        ShadowToast.reset();
    }

    static void waitUntilFinished(final Activity activity) {
        waitFor(activity.getClass().getSimpleName() + " closes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** The code drawn in the captcha image the screen shows (its GUID field, once loaded). */
    static String captcha(final Activity activity) {
        final String[] guid = new String[1];
        waitFor("captcha image", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (Field f : activity.getClass().getDeclaredFields()) {
                    if (f.getName().equalsIgnoreCase("guid")) {
                        f.setAccessible(true);
                        guid[0] = (String) f.get(activity);
                    }
                }
                return guid[0] != null;
            }
        });
        return Host.server().store().captchaCode(guid[0]);
    }

    /** Types the phone and the captcha, taps send and returns the SMS code the phone receives. */
    static String sendSms(Activity activity, int phone, int safeCode, int send, String tel) {
        type(activity, phone, tel);
        type(activity, safeCode, captcha(activity));
        click(activity, send);
        waitForToast("\"发送短信成功\"");
        return Host.server().store().smsCode(tel);
    }

    /** The push alias the app sets for a phone: its MD5, upper-case hex. */
    static String alias(String tel) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(tel.getBytes("UTF-8"));
        return String.format("%032X", new BigInteger(1, d));
    }
}
