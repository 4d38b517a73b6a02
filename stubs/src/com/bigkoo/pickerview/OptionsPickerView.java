// Stand-in for com.bigkoo.pickerview 3.x (OptionsPickerView): a bottom dialog with one option wheel (a
// NumberPicker) under a toolbar, handing the chosen index back through OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Shows a single platform NumberPicker in a bottom Dialog. The library instead draws its own
 * WheelView columns, and its setPicker can also take second and third lists for linked columns.
 */
public class OptionsPickerView<T> {
    private final OnOptionsSelectListener optionsSelectListener;
    private final Dialog dialog;
    private final NumberPicker wheel;

    private OptionsPickerView(final Builder builder) {
        Context context = builder.context;
        optionsSelectListener = builder.optionsSelectListener;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(builder.bgColor);
        if (builder.layoutRes != 0) {
            // A custom layout replaces the toolbar; its buttons call returnData()/dismiss() themselves.
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, content, false);
            content.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            content.addView(createToolbar(builder), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                context.getResources().getDisplayMetrics()));
        content.addView(wheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Cancel on the left, title in the middle, submit on the right. */
    private View createToolbar(Builder builder) {
        Context context = builder.context;
        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(builder.titleBgColor);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());

        TextView cancel = new TextView(context);
        cancel.setText(builder.cancelText);
        cancel.setTextColor(builder.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This stub never gives the title any text, while the library's Builder sets it through
        // setTitleText.
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(builder.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);

        TextView submit = new TextView(context);
        submit.setText(builder.submitText);
        submit.setTextColor(builder.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver(v);
                dismiss();
            }
        });

        toolbar.addView(cancel);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toolbar.addView(submit);
        return toolbar;
    }

    /** The options on the wheel, each shown by getPickerViewText() (toString() for other items). */
    public void setPicker(List<T> optionsItems) {
        String[] labels = new String[optionsItems.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = optionsItems.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the wheel's current option to the listener (options2/options3 are 0: there is one column). */
    public void returnData() {
        deliver(null);
    }

    private void deliver(View clickView) {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * The library's Builder has more settings, such as setTitleText, setSelectOptions and
     * setLabels, while this one keeps only the texts, colours, sizes and custom layout.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int titleColor = Color.BLACK;
        private int titleBgColor = 0xFFF5F5F5;
        private int bgColor = Color.WHITE;
        private int subCalSize = 17;
        private int titleSize = 18;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        /** A layout that replaces the toolbar; listener.customLayout gets it once inflated. */
        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder setSubmitText(String textContentConfirm) {
            this.submitText = textContentConfirm;
            return this;
        }

        public Builder setCancelText(String textContentCancel) {
            this.cancelText = textContentCancel;
            return this;
        }

        public Builder setSubmitColor(int textColorConfirm) {
            this.submitColor = textColorConfirm;
            return this;
        }

        public Builder setCancelColor(int textColorCancel) {
            this.cancelColor = textColorCancel;
            return this;
        }

        public Builder setTitleColor(int textColorTitle) {
            this.titleColor = textColorTitle;
            return this;
        }

        public Builder setTitleBgColor(int bgColorTitle) {
            this.titleBgColor = bgColorTitle;
            return this;
        }

        public Builder setBgColor(int bgColorWheel) {
            this.bgColor = bgColorWheel;
            return this;
        }

        /** Text size (sp) of the submit and cancel buttons. */
        public Builder setSubCalSize(int textSizeSubmitCancel) {
            this.subCalSize = textSizeSubmitCancel;
            return this;
        }

        public Builder setTitleSize(int textSizeTitle) {
            this.titleSize = textSizeTitle;
            return this;
        }

        /** Text size (sp) of the options on the wheel. */
        public Builder setContentTextSize(int textSizeContent) {
            this.contentTextSize = textSizeContent;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
