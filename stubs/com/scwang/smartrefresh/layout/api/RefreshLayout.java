/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from its callers: the
 * refresh layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh or load-more listener may do with the layout that called it.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean autoRefresh(int delayed);
}
