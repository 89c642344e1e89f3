/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from its callers.
 */
package com.scwang.smartrefresh.layout.listener;

/**
 * One listener for both pulls.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
