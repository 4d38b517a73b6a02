/*
 * Wraps the caller's adapter in WrapAdapter so a footer row can follow its rows, and forwards the
 * caller's change notifications through dataObserver. onTouchEvent turns a downward drag at the
 * top into pullDistance, which updateHeader adds as top padding and draw paints as the refresh
 * strip. onScrollStateChanged starts load-more when the list stops at its end. The flags
 * refreshing, loadingMore and noMore are shared by these paths and by the caller's complete and
 * setNoMore calls, and they decide the strip and the footer.
 */
package com.fenbevio.tools.view.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * Vertical RecyclerView with pull-to-refresh and load-more.
 * <p>
 * Pulling the top of the list down past the refresh height and releasing calls
 * LoadingListener.onRefresh; the refresh strip above the rows stays until refreshComplete.
 * Coming to rest at the end of the list calls onLoadMore once; a footer row after the adapter's
 * rows says so until loadMoreComplete. setNoMore(true) stops load-more and leaves a "no more"
 * footer until setNoMore(false). The adapter's own positions are unchanged: the footer comes
 * after its last row.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Footer view type. The inner adapter must not use this value, since its own types pass
     * through unchanged.
     */
    private static final int TYPE_FOOTER = -10001;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /** Spinner styles of the refresh strip and the footer; the platform spinner serves all. */
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private Drawable arrowDrawable;

    /**
     * -1 means no gesture is being tracked.
     */
    private float lastY = -1;
    /**
     * Current pull in pixels, never negative; 0 when no pull is in progress.
     */
    private int pullDistance;
    /**
     * 50 dp, used both as the pull needed to refresh and as the strip's height while refreshing.
     */
    private int headerHeight;
    /**
     * Top padding from before any strip; updateHeader sets padding to this plus the strip,
     * replacing any top padding set later through setPadding.
     */
    private int basePaddingTop;
    private Paint textPaint;
    private WrapAdapter wrapAdapter;

    /**
     * Inner positions equal wrapper positions because the footer comes last, so each change is
     * forwarded with the same numbers.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Forwarded as a single-item move; itemCount is not passed on.
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public XRecyclerView(Context context) {
        super(context);
        init();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        headerHeight = dp(50);
        basePaddingTop = getPaddingTop();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        // Lets this view draw itself, which the strip painted in draw depends on.
        setWillNotDraw(false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        // Applies at once, showing or hiding the footer for the current state.
        updateFooter();
    }

    public void setRefreshProgressStyle(int style) {
        this.refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        this.loadingMoreProgressStyle = style;
    }

    /**
     * The arrow drawn beside "下拉刷新"; it turns over once a release would refresh.
     */
    public void setArrowImageView(int resId) {
        this.arrowDrawable = ContextCompat.getDrawable(getContext(), resId);
    }

    public void refreshComplete() {
        refreshing = false;
        updateHeader();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        // Also ends a load in progress, so the footer switches straight to the no-more text.
        loadingMore = false;
        this.noMore = noMore;
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Stops listening to the previous adapter so its changes no longer reach the new wrapper.
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(dataObserver);
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            // Registering on the inner adapter makes the caller's usual notify calls reach the
            // wrapper. updateFooter then shows a footer for any state set before the adapter
            // arrived.
            adapter.registerAdapterDataObserver(dataObserver);
            updateFooter();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Falls back to the current point when no ACTION_DOWN was seen here, so dy does not jump
        // from a stale position.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates; a positive dy means the finger moved down.
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                // A pull starts only when the list is at its very top and no refresh is running.
                if (pullRefreshEnabled && loadingListener != null && !refreshing && !canScrollVertically(-1)) {
                    // Half the finger's travel, so the strip follows with some resistance.
                    int pulled = Math.max(0, pullDistance + (int) (dy / 2));
                    // Consumes the move while the strip is open, including the move that closes
                    // it, so the list does not also scroll. E.g. a 60 px drag opens 30 px of
                    // strip.
                    if (pulled > 0 || pullDistance > 0) {
                        pullDistance = pulled;
                        updateHeader();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullDistance > 0) {
                    // Only a lifted finger past the threshold refreshes, e.g. 160 px pulled
                    // against 150 px at density 3. A cancel or a shorter pull just closes the
                    // strip.
                    boolean release = e.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= headerHeight;
                    // Cleared before updateHeader, so the strip then either stays at headerHeight
                    // while refreshing or disappears.
                    pullDistance = 0;
                    refreshing = release;
                    updateHeader();
                    if (release) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Returns unless scrolling has stopped and nothing blocks load-more. loadingMore limits it
        // to one call until loadMoreComplete or setNoMore, and an empty inner list never triggers
        // it.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore
                || noMore || refreshing || wrapAdapter == null || wrapAdapter.inner.getItemCount() == 0) {
            return;
        }
        // The list cannot scroll further down, so it rests at its end.
        if (!canScrollVertically(1)) {
            loadingMore = true;
            updateFooter();
            // Brings the new footer into view.
            scrollToPosition(wrapAdapter.getItemCount() - 1);
            loadingListener.onLoadMore();
        }
    }

    /** The refresh strip is top padding, so the rows move down below it. */
    private void updateHeader() {
        // During a refresh the strip stays at full height whatever the pull.
        int extent = refreshing ? headerHeight : pullDistance;
        setPadding(getPaddingLeft(), basePaddingTop + extent, getPaddingRight(), getPaddingBottom());
        // Redraws so the strip text follows the new extent.
        invalidate();
    }

    private void updateFooter() {
        if (wrapAdapter != null) {
            // The footer shows for either loading or no more, and never while load-more is
            // disabled.
            wrapAdapter.setFooterShown(loadingMoreEnabled && (loadingMore || noMore));
        }
    }

    @Override
    public void draw(Canvas c) {
        // Children draw first; the strip is then painted in the top padding they leave free.
        super.draw(c);
        int extent = refreshing ? headerHeight : pullDistance;
        if (extent <= 0) {
            return;
        }
        // Picks one of three texts: refreshing, pulled far enough to refresh, or still pulling.
        boolean releaseToRefresh = !refreshing && pullDistance >= headerHeight;
        String text = refreshing ? "正在刷新..." : releaseToRefresh ? "松开立即刷新" : "下拉刷新";
        int save = c.save();
        // Limits painting to the strip so it never covers the rows.
        c.clipRect(0, basePaddingTop, getWidth(), basePaddingTop + extent);
        // The strip's content sits at its bottom edge, so it comes into view as the list is pulled.
        float centerY = basePaddingTop + extent - headerHeight / 2f;
        float textWidth = textPaint.measureText(text);
        float x = (getWidth() - textWidth) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline by half of ascent plus descent so the text is centred on centerY.
        c.drawText(text, x, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
        if (!refreshing && arrowDrawable != null) {
            int size = dp(20);
            // Places the arrow 8 dp to the left of the text.
            int left = (int) x - size - dp(8);
            int top = (int) (centerY - size / 2f);
            if (releaseToRefresh) {
                // Rotating about the arrow's own centre turns it over in place.
                c.rotate(180, left + size / 2f, centerY);
            }
            arrowDrawable.setBounds(left, top, left + size, top + size);
            arrowDrawable.draw(c);
        }
        // Undoes both the clip and the rotation.
        c.restoreToCount(save);
    }

    private View createFooterView() {
        LinearLayout footer = new LinearLayout(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        ProgressBar progressBar = new ProgressBar(getContext());
        // Child 0 is the spinner and child 1 the text; bindFooter reads them by these indexes.
        footer.addView(progressBar, new LinearLayout.LayoutParams(dp(20), dp(20)));
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.GRAY);
        textView.setPadding(dp(8), 0, 0, 0);
        footer.addView(textView);
        return footer;
    }

    private void bindFooter(View footer) {
        ViewGroup group = (ViewGroup) footer;
        // The spinner shows only while loading; the no-more footer shows text alone.
        group.getChildAt(0).setVisibility(loadingMore ? VISIBLE : GONE);
        ((TextView) group.getChildAt(1)).setText(loadingMore ? "正在加载..." : "没有更多了");
    }

    /**
     * The caller's adapter plus, while loading more or out of data, one footer row after it.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;
        private boolean footerShown;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.inner = adapter;
        }

        private boolean isFooter(int position) {
            // The footer takes the first position past the inner rows and exists only while shown.
            return footerShown && position == inner.getItemCount();
        }

        void setFooterShown(boolean show) {
            int footerPosition = inner.getItemCount();
            // On an unchanged shown state the footer is rebound, so its text follows a switch
            // between loading and no more.
            if (footerShown == show) {
                if (show) {
                    notifyItemChanged(footerPosition);
                }
                return;
            }
            footerShown = show;
            // The footer is inserted or removed at the inner count, the only position it can hold.
            if (show) {
                notifyItemInserted(footerPosition);
            } else {
                notifyItemRemoved(footerPosition);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (footerShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            // The footer has no stable id of its own.
            return isFooter(position) ? NO_ID : inner.getItemId(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // ViewHolder is abstract, so an empty anonymous subclass holds the footer view.
                return new ViewHolder(createFooterView()) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isFooter(position)) {
                bindFooter(holder.itemView);
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }

        /**
         * Routes the payload variant the same way, so partial updates of inner rows keep their
         * payloads.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isFooter(position)) {
                bindFooter(holder.itemView);
            } else {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }
}
