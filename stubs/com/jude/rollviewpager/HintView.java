/*
 * Stand-in for RollViewPager (com.jude.rollviewpager), written from its callers: the page
 * indicator of a RollPagerView.
 */
package com.jude.rollviewpager;

/**
 * gravity: 0 start, 1 center, 2 end.
 */
public interface HintView {

    void initView(int length, int gravity);

    void setCurrent(int current);
}
