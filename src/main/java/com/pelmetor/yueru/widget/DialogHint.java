package com.pelmetor.yueru.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelmetor.yueru.R;

/**
 * Comment dialog. With textOnly it asks for a text alone (e.g. a cancel reason); otherwise it
 * shows a rating bar above the text (rating a service). Submit hands text and rating to
 * MyOnClickListener.commit. setContentText turns it into a read-only view of an earlier comment.
 * builder() must be called first.
 */
public class DialogHint {
    private Context context;
    private int themeResId;
    private boolean textOnly;
    private Dialog dialog;
    private RatingBar ratingBar;
    private EditText contentView;
    private TextView cancelView;
    private TextView commitView;
    private MyOnClickListener listener;

    public DialogHint(Context context, int themeResId, boolean textOnly) {
        this.context = context;
        this.themeResId = themeResId;
        this.textOnly = textOnly;
    }

    public DialogHint builder() {
        // Inflated against a FrameLayout so the layout's own width and centring are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_hint, new FrameLayout(context), false);
        ratingBar = (RatingBar) view.findViewById(R.id.view_dialog_hint_rating);
        contentView = (EditText) view.findViewById(R.id.view_dialog_hint_content);
        cancelView = (TextView) view.findViewById(R.id.view_dialog_hint_cancel);
        commitView = (TextView) view.findViewById(R.id.view_dialog_hint_commit);
        ratingBar.setVisibility(textOnly ? View.GONE : View.VISIBLE);

        dialog = new Dialog(context, themeResId);
        dialog.setContentView(view, view.getLayoutParams());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.commit(contentView.getText().toString(), textOnly ? 0 : ratingBar.getRating());
                }
            }
        });
        return this;
    }

    public void setContentHint(String hint) {
        contentView.setHint(hint);
    }

    /**
     * Shows an existing comment and its rating; nothing can be changed or submitted.
     */
    public void setContentText(String content, float rating) {
        contentView.setText(content);
        contentView.setEnabled(false);
        ratingBar.setRating(rating);
        ratingBar.setIsIndicator(true);
        commitView.setVisibility(View.GONE);
        dialog.findViewById(R.id.view_dialog_hint_line).setVisibility(View.GONE);
        cancelView.setText("关闭");
    }

    public void OnClick(MyOnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface MyOnClickListener {

        void commit(String text, float score);
    }
}
