package com.pelmetor.yueru.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Filter bar: a row of tab titles over a content view. A tap on a tab opens its panel over the
 * content (a tap on the open tab or on the dimmed content closes it).
 * <p>
 * The tabs sit in one row with a divider between each two, so a tab's position is twice its
 * index (0, 2, 4, ...); OnDisMissListener.getPos reports that position whenever a panel closes.
 * setDropDownMenu may be called again (e.g. after a retry): it rebuilds the bar and re-attaches
 * the content and panel views, wherever they were attached before.
 */
public class DropDownMenu extends LinearLayout {
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int TEXT_SELECTED_COLOR = 0xFFF08A24;

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private View maskView;
    private FrameLayout popupMenuViews;
    /** Position in tabMenuView of the open tab, or -1 when all are closed. */
    private int currentTabPosition = -1;
    private OnDisMissListener onDisMissListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        View underLine = new View(context);
        underLine.setBackgroundColor(0xFFDDDDDD);
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * @param tabTexts    one title per tab
     * @param popupViews  the panel of each tab, in the same order
     * @param contentView shown under the bar while no panel is open
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        currentTabPosition = -1;
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }

        detach(contentView);
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88000000);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // Taps on a panel's empty parts must not reach the mask under it.
        popupMenuViews.setClickable(true);
        for (View popupView : popupViews) {
            detach(popupView);
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void addTab(String text, int index) {
        final TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TEXT_COLOR);
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(tab);
            }
        });
        if (index > 0) {
            View divider = new View(getContext());
            divider.setBackgroundColor(0xFFDDDDDD);
            LayoutParams params = new LayoutParams(1, dp(16));
            params.gravity = Gravity.CENTER_VERTICAL;
            tabMenuView.addView(divider, params);
        }
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void switchMenu(View clickedTab) {
        int clicked = tabMenuView.indexOfChild(clickedTab);
        boolean wasOpen = clicked == currentTabPosition;
        closeMenu();
        if (wasOpen) {
            return;
        }
        currentTabPosition = clicked;
        ((TextView) clickedTab).setTextColor(TEXT_SELECTED_COLOR);
        popupMenuViews.getChildAt(clicked / 2).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    /**
     * Renames the open tab. Does nothing while no panel is open.
     */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    /**
     * Folds the open panel, if any, and reports its tab position to OnDisMissListener.
     */
    public void closeMenu() {
        if (currentTabPosition == -1) {
            return;
        }
        int closed = currentTabPosition;
        currentTabPosition = -1;
        ((TextView) tabMenuView.getChildAt(closed)).setTextColor(TEXT_COLOR);
        popupMenuViews.getChildAt(closed / 2).setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        if (onDisMissListener != null) {
            onDisMissListener.getPos(closed);
        }
    }

    public void setOnDisMissListener(OnDisMissListener onDisMissListener) {
        this.onDisMissListener = onDisMissListener;
    }

    public interface OnDisMissListener {

        void getPos(int position);
    }
}
