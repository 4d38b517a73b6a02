package com.fenbevio.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * 常用工具：数字/金额格式化、屏幕宽度、防重复点击、版本名、银行卡号校验等。
 */
public class ToolsUtils {

    private static long lastClickTime;
    private static long lastDoubleClickTime;

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * versionName of this app, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * True for a click less than 1 s after the last accepted one (which is then ignored).
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * True for a second tap less than 0.5 s after the last accepted one.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastDoubleClickTime < 500) {
            return true;
        }
        lastDoubleClickTime = time;
        return false;
    }

    /**
     * Whole number, rounded half up: "650.6" gives "651" (metres, prices).
     */
    public static String formatInteger(String number) {
        return round(number, 0).toPlainString();
    }

    /**
     * Two decimals, rounded half up: "2.3456" gives "2.35" (kilometres).
     */
    public static String formatDecimal(String number) {
        return round(number, 2).toPlainString();
    }

    /**
     * Same as formatInteger.
     */
    public static String formatToInt(String number) {
        return formatInteger(number);
    }

    /**
     * Same as formatDecimal.
     */
    public static String formatToDecimal(String number) {
        return formatDecimal(number);
    }

    /**
     * Money with two decimals and no grouping, e.g. "1234.5" gives "1234.50".
     */
    public static String formatMoney(String money) {
        return round(money, 2).toPlainString();
    }

    /**
     * Amount with two decimals and no grouping, so it can be parsed again (the pay screen does).
     */
    public static String formatAmount(String amount) {
        return round(amount, 2).toPlainString();
    }

    /**
     * Price without trailing zeros: "1500.00" gives "1500", "1500.50" gives "1500.5".
     */
    public static String formatPrice(String price) {
        return round(price, 2).stripTrailingZeros().toPlainString();
    }

    /**
     * The date part of a server date, e.g. "2017-08-01 09:30:00" gives "2017-08-01".
     */
    public static String formatDate(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /**
     * Plain integer text, rounded half up, e.g. "1234.0" or "1.2345E7" give "1234" and "12345000".
     */
    public static String toIntegerString(String number) {
        return round(number, 0).toPlainString();
    }

    /**
     * a - b without binary rounding error, e.g. 0.3 - 0.1 gives 0.2.
     */
    public static double subtract(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * Makes the field ready for typing: focusable, focused and with the soft keyboard shown.
     */
    public static void prepareEditText(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Bank card number: 15 to 19 digits passing the Luhn check. A failure shows its reason as a
     * toast and returns false.
     */
    public static boolean checkBankCard(Context context, String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            Toast.makeText(context, "请输入银行卡号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!cardNo.matches("\\d{15,19}")) {
            Toast.makeText(context, "银行卡号应为15到19位数字", Toast.LENGTH_SHORT).show();
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int digit = cardNo.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        if (sum % 10 != 0) {
            Toast.makeText(context, "银行卡号不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 相册返回的Uri对应的文件路径
     */
    public static String getImagePath(Context context, Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }
        String[] filePathColumns = {MediaStore.Images.Media.DATA};
        Cursor c = context.getContentResolver().query(uri, filePathColumns, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    path = c.getString(c.getColumnIndex(filePathColumns[0]));
                }
            } finally {
                c.close();
            }
        }
        return path;
    }

    private static BigDecimal round(String number, int scale) {
        return new BigDecimal(number.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }
}
