package com.pelmetor.yueru.util;

/**
 * Callbacks of RefreshListView: the header was pulled down and released, or the list was
 * scrolled to its last row.
 */
public interface OnRefreshListener {

    void onDownPullRefresh();

    void onLoadingMore();
}
