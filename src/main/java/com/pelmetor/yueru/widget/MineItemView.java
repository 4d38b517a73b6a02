/*
 * Inflates the row layout into itself, finds the icon, both labels, the arrow and the right-hand
 * part, then fills in defaults and reads the styled attributes. The defaults for height,
 * background and side padding apply only where the XML left them unset, so a layout can override
 * each one. The setters change the labels and the left padding later, and setRightClickListener
 * hooks the right-hand part alone.
 */
package com.pelmetor.yueru.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.yueru.R;

/**
 * One row of the Me and settings screens: optional icon, left label, right value and an arrow.
 * Layout attributes: miv_leftText, miv_rightText, miv_leftIcon, miv_showArrow (default true).
 * <p>
 * A click anywhere goes to the row's OnClickListener, unless a RightClickListener is set: then
 * clicks on the value and arrow go to it instead.
 */
public class MineItemView extends LinearLayout {
    private ImageView iconView;
    private TextView leftView;
    private TextView rightView;
    private View arrowView;
    /**
     * Holds the value and the arrow; giving it a click listener makes it take those taps itself.
     */
    private View rightPart;

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_mine_item, this, true);
        iconView = (ImageView) findViewById(R.id.view_mine_item_icon);
        leftView = (TextView) findViewById(R.id.view_mine_item_left);
        rightView = (TextView) findViewById(R.id.view_mine_item_right);
        arrowView = findViewById(R.id.view_mine_item_arrow);
        rightPart = findViewById(R.id.view_mine_item_right_part);

        setMinimumHeight(dp(50));
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.view_mine_item_bg);
        }
        // The default applies only when both sides are zero: paddingLeft 10 with paddingRight 0
        // keeps both as given.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), getPaddingTop(), dp(15), getPaddingBottom());
        }

        // With null attrs, as from the one-argument constructor, the reads fall back to their
        // defaults: no texts, no icon, arrow shown.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MineItemView);
        leftView.setText(a.getString(R.styleable.MineItemView_miv_leftText));
        rightView.setText(a.getString(R.styleable.MineItemView_miv_rightText));
        Drawable icon = a.getDrawable(R.styleable.MineItemView_miv_leftIcon);
        // Without an icon, the image view keeps whatever visibility the layout gives it.
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(VISIBLE);
        }
        arrowView.setVisibility(a.getBoolean(R.styleable.MineItemView_miv_showArrow, true) ? VISIBLE : GONE);
        a.recycle();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setLeftText(String text) {
        leftView.setText(text);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    /**
     * @param dp left padding of the row in dp
     */
    public void setPaddingLeft(int dp) {
        // The parameter shares its name with the helper only as a variable, so dp(dp) still calls
        // the helper: 20 at density 3.0 gives 60 px.
        setPadding(dp(dp), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setRightClickListener(final RightClickListener listener) {
        // Each call replaces the previous right-hand handler.
        rightPart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public interface RightClickListener {

        void onClick();
    }
}
