/*
 * Stand-in for sticky-layoutmanager (com.jay.widget), written from its callers: implemented by
 * an adapter to name its section header rows.
 */
package com.jay.widget;

/**
 * true for the adapter positions whose row is a header that stays pinned while its section
 * scrolls.
 */
public interface StickyHeaders {

    boolean isStickyHeader(int position);
}
