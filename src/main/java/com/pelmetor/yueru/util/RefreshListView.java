/*
 * Extends ListView with a header row and a footer row built in code, and drives them from touch
 * and scroll events. onTouchEvent turns the vertical drag into top padding on the header and moves
 * it through the pull, release and refreshing states; onScrollStateChanged checks for the last row
 * when scrolling stops. headerState and the loadingMore and loadComplete flags carry the state
 * between these events and the hide methods that the owner calls once data has arrived.
 */
package com.pelmetor.yueru.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a pull-down header and a load-more footer.
 * <p>
 * The header is list position 0, so adapter rows start at position 1. Pulling the first row
 * down past the header's height and releasing calls onDownPullRefresh; the header stays open
 * until hideHeaderView. Scrolling to the last row calls onLoadingMore once and shows the footer
 * until hideFooterView (more may follow) or loadCompleteFooterView (all loaded; no further
 * onLoadingMore until hideFooterView).
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Header states: PULL while closed or pulled less than its height, RELEASE once pulled far
     * enough, and REFRESHING from release until hideHeaderView.
     */
    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;

    private LinearLayout headerView;
    private TextView headerText;
    private ProgressBar headerProgress;
    private int headerHeight;
    private int headerState;

    private LinearLayout footerView;
    private TextView footerText;
    private ProgressBar footerProgress;

    private OnRefreshListener onRefreshListener;
    /**
     * -1 marks that no touch start has been recorded for the current gesture; a MOVE then takes
     * its own position as the start.
     */
    private float downY = -1;
    /**
     * loadingMore blocks a second onLoadingMore while one is running; loadComplete blocks any
     * further loads after the last page.
     */
    private boolean loadingMore;
    private boolean loadComplete;

    public RefreshListView(Context context) {
        super(context);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int rowHeight = dp(50);

        LinearLayout headerRow = new LinearLayout(context);
        headerRow.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        headerProgress.setLayoutParams(new LinearLayout.LayoutParams(dp(20), dp(20)));
        headerProgress.setVisibility(GONE);
        headerText = new TextView(context);
        headerText.setTextColor(Color.GRAY);
        headerText.setPadding(dp(8), 0, 0, 0);
        headerRow.addView(headerProgress);
        headerRow.addView(headerText);
        headerView = new LinearLayout(context);
        headerView.addView(headerRow, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        // Both the closing padding and the release threshold use this fixed 50 dp row height
        // rather than a measured height.
        headerHeight = rowHeight;
        // Closed: pushed up by its own height so it takes no room.
        headerView.setPadding(0, -headerHeight, 0, 0);
        setHeaderState(STATE_PULL);
        // Added as not selectable, so the header holds list position 0 but cannot be clicked or
        // selected.
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setMinimumHeight(rowHeight);
        footerProgress = new ProgressBar(context);
        footerProgress.setLayoutParams(new LinearLayout.LayoutParams(dp(20), dp(20)));
        footerText = new TextView(context);
        footerText.setTextColor(Color.GRAY);
        footerText.setPadding(dp(8), 0, 0, 0);
        footerView.addView(footerProgress);
        footerView.addView(footerText);
        footerView.setVisibility(GONE);
        // The footer sits inside a holder, so hiding footerView collapses it while the list's
        // single footer entry stays in place.
        LinearLayout footerHolder = new LinearLayout(context);
        footerHolder.addView(footerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footerHolder, null, false);

        setOnScrollListener(this);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    private void setHeaderState(int state) {
        headerState = state;
        switch (state) {
            case STATE_PULL:
                headerProgress.setVisibility(GONE);
                headerText.setText("下拉刷新");
                break;
            case STATE_RELEASE:
                headerProgress.setVisibility(GONE);
                headerText.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                headerProgress.setVisibility(VISIBLE);
                headerText.setText("正在刷新...");
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No pulling happens while a refresh runs or while no listener is set; the event
                // falls through to normal list scrolling.
                if (headerState == STATE_REFRESHING || onRefreshListener == null) {
                    break;
                }
                if (downY == -1) {
                    downY = ev.getY();
                }
                // Half the finger's travel, so the header follows with some resistance.
                int pulled = (int) ((ev.getY() - downY) / 2);
                // This only applies while position 0, the header, is the top row. E.g. with
                // headerHeight 100 px, a 240 px drag gives pulled 120, top padding 20 and state
                // RELEASE. Returning true keeps the list from scrolling under the finger.
                if (getFirstVisiblePosition() == 0 && pulled > 0) {
                    headerView.setPadding(0, pulled - headerHeight, 0, 0);
                    setHeaderState(pulled >= headerHeight ? STATE_RELEASE : STATE_PULL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // RELEASE can only be set by a MOVE that found a listener, so onRefreshListener is
                // set here. Padding 0 holds the header fully open until hideHeaderView; a header
                // in REFRESHING is left as it is.
                if (headerState == STATE_RELEASE) {
                    headerView.setPadding(0, 0, 0, 0);
                    setHeaderState(STATE_REFRESHING);
                    onRefreshListener.onDownPullRefresh();
                } else if (headerState == STATE_PULL) {
                    headerView.setPadding(0, -headerHeight, 0, 0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Closes the header after a refresh.
     */
    public void hideHeaderView() {
        headerView.setPadding(0, -headerHeight, 0, 0);
        setHeaderState(STATE_PULL);
    }

    /**
     * Hides the footer after a page arrived; the next scroll to the end loads again.
     */
    public void hideFooterView() {
        loadingMore = false;
        loadComplete = false;
        footerView.setVisibility(GONE);
    }

    /**
     * Shows that everything is loaded; scrolling to the end loads nothing more until
     * hideFooterView.
     */
    public void loadCompleteFooterView() {
        loadingMore = false;
        loadComplete = true;
        footerProgress.setVisibility(GONE);
        footerText.setText("已经到底了");
        footerView.setVisibility(VISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || onRefreshListener == null || loadingMore || loadComplete) {
            return;
        }
        // getAdapter returns the wrapped adapter, so its count includes the header and the footer.
        // With 10 data rows the count is 12, and the footer at index 11 must be the last visible
        // position; the second test requires at least one data row.
        if (getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1
                && getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            loadingMore = true;
            footerProgress.setVisibility(VISIBLE);
            footerText.setText("正在加载...");
            footerView.setVisibility(VISIBLE);
            // Scrolls to the footer so that the loading text just set is in view.
            setSelection(getAdapter().getCount() - 1);
            onRefreshListener.onLoadingMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
