/*
 * Extends WebView so that each scroll change is sorted into one of three listener calls: end of
 * page, top of page, or anywhere else. Nothing is reported until a listener is set.
 */
package com.pelmetor.yueru.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells its listener whether a scroll reached the end of the page, the top, or
 * neither.
 */
public class ScrollWebView extends WebView {
    private OnScrollChangeListener onScrollChangeListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener == null) {
            return;
        }
        // getContentHeight is in CSS pixels; the scale turns it into view pixels.
        float contentHeight = getContentHeight() * getScale();
        // A gap of at most 1 pixel counts as the end, which absorbs rounding. E.g. content 2000,
        // height 800 and t 1200 give 0, so onPageEnd is called. The end test runs first, so a page
        // no taller than the view reports the end even at t 0.
        if (contentHeight - (getHeight() + t) <= 1) {
            onScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            onScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
