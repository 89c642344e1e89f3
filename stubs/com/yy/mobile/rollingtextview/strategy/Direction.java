/*
 * Stand-in for RollingText (com.yy.mobile.rollingtextview), written from its callers.
 */
package com.yy.mobile.rollingtextview.strategy;

/**
 * Which way a changing character rolls: SCROLL_UP brings the new one in from below.
 */
public enum Direction {
    SCROLL_UP,
    SCROLL_DOWN
}
