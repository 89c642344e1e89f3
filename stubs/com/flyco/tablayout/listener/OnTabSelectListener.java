/*
 * Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), written from its callers.
 */
package com.flyco.tablayout.listener;

/**
 * Tab clicks: a new tab, or the tab that was already selected.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
