package com.pelmetor.yueru.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmetor.yueru.R;

/**
 * Overlay laid over a list: it shows loading, an error with a retry button, or an empty notice,
 * and is gone once the content is there. It starts in the loading state.
 * <p>
 * A tap on retry switches back to loading and calls OnRetryListener.OnRetry.
 */
public class LoadingView extends FrameLayout {
    private View progressView;
    private View errorView;
    private View emptyView;
    private OnRetryListener onRetryListener;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        progressView = findViewById(R.id.view_loading_progress);
        errorView = findViewById(R.id.view_loading_error);
        emptyView = findViewById(R.id.view_loading_empty);
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.view_loading_bg);
        }
        // Taps on the overlay must not reach the list underneath.
        setClickable(true);
        findViewById(R.id.view_loading_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loading();
                if (onRetryListener != null) {
                    onRetryListener.OnRetry();
                }
            }
        });
        loading();
    }

    private void show(View state) {
        progressView.setVisibility(state == progressView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public void loading() {
        show(progressView);
    }

    public void loadError() {
        show(errorView);
    }

    public void noContent() {
        show(emptyView);
    }

    public void loadComplete() {
        setVisibility(GONE);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public interface OnRetryListener {

        void OnRetry();
    }
}
