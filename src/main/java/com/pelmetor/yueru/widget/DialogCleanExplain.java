/*
 * Builds a Dialog from an inflated layout whose OK button dismisses it; setTitle and setMsg write
 * into views found during builder, and show displays the dialog.
 */
package com.pelmetor.yueru.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmetor.yueru.R;

/**
 * Information dialog with a title, a message and one button that closes it. builder() must be
 * called first.
 */
public class DialogCleanExplain {
    private Context context;
    private int themeResId;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;

    public DialogCleanExplain(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public DialogCleanExplain builder() {
        // Inflating against a FrameLayout without attaching gives the root view its layout params
        // from the XML, and setContentView then applies them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_clean_explain, new FrameLayout(context), false);
        titleView = (TextView) view.findViewById(R.id.view_dialog_clean_explain_title);
        msgView = (TextView) view.findViewById(R.id.view_dialog_clean_explain_msg);
        // Each builder call makes a fresh view and dialog, replacing the ones that the setters and
        // show use.
        dialog = new Dialog(context, themeResId);
        dialog.setContentView(view, view.getLayoutParams());
        view.findViewById(R.id.view_dialog_clean_explain_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing only hides the dialog; it is not recreated, so show can display it
                // again.
                dialog.dismiss();
            }
        });
        return this;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    public void show() {
        dialog.show();
    }
}
