package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmetor.yueru.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** Steps the lease, pay and booking tests share: log in, wait, tap dialogs, pick a photo, set up a tenant on the server. */
public final class LeaseUi {

    private LeaseUi() {
    }

    /** Logged in as a login stores it (key and phone); storage may be read, as a user granted it. */
    public static void logIn(String key, String phone) {
        Host.server();
        Host.logIn(key, phone);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    /** Taps a button of the dialog on top. */
    public static void button(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        Host.idle();
    }

    /** Chooses an item of the single-choice dialog on top and confirms it. */
    public static void choose(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(dialog).clickOnItem(index);
        button(AlertDialog.BUTTON_POSITIVE);
    }

    /** Waits until a dialog with this message shows. */
    public static void waitDialog(final String message) {
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog.isShowing() && message.equals(String.valueOf(Shadows.shadowOf(dialog).getMessage()));
            }
        });
    }

    /** Waits until the screen's progress dialog is gone. */
    public static void settled() {
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** Taps the date view and sets the date in the picker that opens (month from 1). */
    public static void pickDate(Activity activity, int id, int year, int month, int day) {
        Host.click(activity, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    /** Taps the photo view, and in the gallery that opens picks a photo of the card. */
    public static void pickPhoto(Activity activity, int id, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        Gallery.path = file.getPath();
        Robolectric.buildContentProvider(Gallery.class).create("media");
        activity.findViewById(id).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent pick = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        settled();
    }

    /** The phone's gallery: one photo, whose file path it gives as its DATA column. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Posts a form to the backend stand-in as the app would (name, value, ...), answering its reply. */
    public static JsonObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.m.rental.example/api" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return JsonParser.parseString(in.next()).getAsJsonObject();
    }

    /** A tenant of the test's own who has passed real-name certification and left an emergency contact; its LoginKey. */
    public static String certified(String tel) throws Exception {
        String key = Host.server().store().addUser(tel, "123456");
        post("/Customer/Authentication", "RealName", "李四", "Sex", "2", "Mobile", tel, "IDCardNO", "41010519950520002X",
                "Birthday", "1995-05-20", "CardPic", "/cust/a.png", "CardPic2", "/cust/b.png", "LoginKey", key);
        post("/CustomerCenter/SetRentInfo", "InstancyContacts", "李母", "ContactsPhone", "13700000001", "Relationship", "母女",
                "Loves", "读书", "Profession", "教师", "LoginKey", key);
        return key;
    }

    /** The tenant signs a lease of the room (term, pay way) as the lease screen sends it; the contract number. */
    public static String signed(String key, String room, String term, String payWay) throws Exception {
        return post("/Lease/SignLease", "IRoomNO", room, "RentalTerm", term, "PayWay", payWay, "CouponsID", "0",
                "ContractNO", "", "operate", "", "SaleManMobile", "", "FinanceType", "", "LoginKey", key)
                .get("ObjectData").getAsString();
    }
}
