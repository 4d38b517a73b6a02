package com.pelmetor.yueru.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmetor.yueru.Host;
import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import static com.pelmetor.yueru.Host.*;

/** What the service-tab tests do as a user: log in, open a cell of the tab, type, tap, pick, wait. */
final class RepairUi {

    private RepairUi() {
    }

    /** Opens the service tab of the home and taps the grid cell at this position. */
    static void cell(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_service).performClick();
        idle();
        GridView grid = (GridView) main.findViewById(R.id.srGv);
        grid.performItemClick(grid, position, position);
    }

    /** Lays the screen out on a 1080x4000 window so lists make their rows. */
    static View layout(Activity a) {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        return v;
    }

    /** Waits until the screen shows (or no longer shows) this text, lists loading in the background. */
    static View shown(final Activity a, final String text, final boolean shown) {
        final View[] v = new View[1];
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                v[0] = find(layout(a), text);
                return (v[0] != null) == shown;
            }
        });
        return v[0];
    }

    static View shown(Activity a, String text) {
        return shown(a, text, true);
    }

    /** The list row (child of the list) that shows this text, once it is shown. */
    static View row(Activity a, String text) {
        View v = shown(a, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView || v.getParent() instanceof android.widget.ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void tap(Activity a, String text) {
        Host.tap(layout(a), text);
    }

    /** All visible texts under root, one a line. */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits until the latest dialog shows this text (within one of its texts). */
    static void dialogShows(final String part) {
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(dialogView()).contains(part);
            }
        });
    }

    /** Taps the view until it opens a dialog (its options may still be loading). */
    static void openPicker(final Activity a, final int id) {
        final Dialog before = ShadowDialog.getLatestDialog();
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(a, id);
                return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** In the open option picker, turns the wheel to this option and taps the confirm text. */
    static void pick(int index, String confirm) {
        View root = dialogView();
        wheel(root).setValue(index);
        Host.tap(root, confirm);
    }

    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker w = wheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Waits until the progress dialog the screen put up (a load or an upload) is gone. */
    static void settled() {
        Host.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Like Host.next(), but the intent crosses a Parcel as between screens on a device (extras are copies). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T nextParcelled() {
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Parcel p = Parcel.obtain();
        started.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(copy.getComponent().getClassName()), copy).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A photo on the device: a PNG file of this size in the app's cache. */
    static File photo(String name, int w, int h) {
        try {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            FileOutputStream out = new FileOutputStream(f);
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return f;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The gallery answers the screen's pick request (ACTION_PICK for a result) with this photo. */
    static void pickFromGallery(Activity a, File photo) {
        Gallery.path = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(a).getNextStartedActivityForResult();
        if (!Intent.ACTION_PICK.equals(asked.intent.getAction())) throw new AssertionError("no pick request");
        Shadows.shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        idle();
    }

    /** The device's media store, holding the one picked image. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
    }

    static JsonObject last(String table) {
        List<JsonObject> l = rows(table);
        return l.get(l.size() - 1);
    }

    /** The demo user's row of the table with this field value, or null. */
    static JsonObject row(String table, String field, String value) {
        for (JsonObject o : rows(table)) {
            if (value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    static List<JsonObject> allRows(String table) {
        return Host.server().store().allRows(table);
    }
}
