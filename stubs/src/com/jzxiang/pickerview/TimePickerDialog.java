// Stand-in for com.jzxiang.pickerview (TimePickerDialog): a bottom dialog fragment with year, month and day
// wheels (NumberPickers) that never go below the minimum; the sure button hands the chosen day, at local
// midnight, to OnDateSetListener.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Shows year, month and day on three platform NumberPickers, where the library draws its own
 * WheelView columns and can also show hour and minute wheels.
 */
public class TimePickerDialog extends DialogFragment {
    /** First year on the wheel when no minimum is set, and how many years the wheel runs on. */
    private static final int DEFAULT_MIN_YEAR = 2015;
    private static final int YEAR_COUNT = 50;

    private Builder config;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private Calendar min;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createView(getActivity()));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private View createView(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(createToolbar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(config.selectorMillseconds);
        min = null;
        if (config.minMillseconds > 0) {
            min = Calendar.getInstance();
            min.setTimeInMillis(config.minMillseconds);
            if (selected.before(min)) {
                selected.setTimeInMillis(config.minMillseconds);
            }
        }
        int minYear = min != null ? min.get(Calendar.YEAR) : Math.min(DEFAULT_MIN_YEAR, selected.get(Calendar.YEAR));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = createWheel(context, "年");
        monthWheel = createWheel(context, "月");
        dayWheel = createWheel(context, "日");
        wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearWheel.setMinValue(minYear);
        // The library's Builder also takes setMaxMillseconds for the last day that can be picked.
        // This stub has no maximum and runs the years YEAR_COUNT past the later of the minimum
        // year and the selected year.
        yearWheel.setMaxValue(Math.max(minYear, selected.get(Calendar.YEAR)) + YEAR_COUNT);
        yearWheel.setValue(selected.get(Calendar.YEAR));
        updateMonths(selected.get(Calendar.MONTH) + 1);
        updateDays(selected.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener rangeUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == yearWheel) {
                    updateMonths(monthWheel.getValue());
                }
                updateDays(dayWheel.getValue());
            }
        };
        yearWheel.setOnValueChangedListener(rangeUpdater);
        monthWheel.setOnValueChangedListener(rangeUpdater);
        return content;
    }

    /** Cancel on the left, title in the middle, sure on the right, on the theme colour. */
    private View createToolbar(Context context) {
        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(config.themeColor);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());

        TextView cancel = new TextView(context);
        cancel.setText(config.cancelString);
        cancel.setTextColor(Color.WHITE);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView title = new TextView(context);
        title.setText(config.titleString);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);

        TextView sure = new TextView(context);
        sure.setText(config.sureString);
        sure.setTextColor(Color.WHITE);
        sure.setPadding(padding, padding, padding, padding);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureClicked();
            }
        });

        toolbar.addView(cancel);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toolbar.addView(sure);
        return toolbar;
    }

    private NumberPicker createWheel(Context context, final String unit) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(config.cyclic);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.wheelItemTextSize,
                context.getResources().getDisplayMetrics()));
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // The units are fixed here, while the library's Builder lets setYearText,
                // setMonthText and setDayText change them.
                return (value < 10 ? "0" + value : String.valueOf(value)) + unit;
            }
        });
        return wheel;
    }

    /** Months 1-12, from the minimum's month in the minimum's year. */
    private void updateMonths(int month) {
        boolean minYear = min != null && yearWheel.getValue() == min.get(Calendar.YEAR);
        int first = minYear ? min.get(Calendar.MONTH) + 1 : 1;
        monthWheel.setMinValue(first);
        monthWheel.setMaxValue(12);
        monthWheel.setValue(Math.max(first, month));
        monthWheel.setWrapSelectorWheel(config.cyclic);
    }

    /** The days of the chosen month, from the minimum's day in the minimum's month. */
    private void updateDays(int day) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        int last = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean minMonth = min != null && yearWheel.getValue() == min.get(Calendar.YEAR)
                && monthWheel.getValue() == min.get(Calendar.MONTH) + 1;
        int first = minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1;
        dayWheel.setMinValue(first);
        dayWheel.setMaxValue(last);
        dayWheel.setValue(Math.min(last, Math.max(first, day)));
        dayWheel.setWrapSelectorWheel(config.cyclic);
    }

    private void sureClicked() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
        if (config.callBack != null) {
            config.callBack.onDateSet(this, calendar.getTimeInMillis());
        }
        dismiss();
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "";
        private boolean cyclic = true;
        private long minMillseconds;
        private long selectorMillseconds = System.currentTimeMillis();
        private int themeColor = 0xFF1E90FF;
        private int wheelItemTextSize = 12;

        public Builder() {
        }

        /** Only YEAR_MONTH_DAY exists here, the year, month and day wheels this dialog shows. */
        public Builder setType(Type type) {
            // The argument is ignored. The library's Type also names other wheel sets, such as
            // HOURS_MINS, which change the wheels the dialog shows.
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            this.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String left) {
            this.cancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            this.sureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.titleString = title;
            return this;
        }

        /** Whether the wheels wrap around from their last value to their first. */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** The earliest day that can be chosen; 0 means none. */
        public Builder setMinMillseconds(long millseconds) {
            this.minMillseconds = millseconds;
            return this;
        }

        /** The day selected when the dialog opens. */
        public Builder setSelectorMillseconds(long millseconds) {
            this.selectorMillseconds = millseconds;
            return this;
        }

        /** Background colour of the toolbar. */
        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /** Text size (sp) on the wheels. */
        public Builder setWheelItemTextSize(int size) {
            this.wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
