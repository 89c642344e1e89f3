package cn.com.bralavan.hayo.bills.view;

/**
 * A bill page whose list can be taken back to its top (the "go to top" button of the bill screens).
 */
public interface ScrollableFragment {
    void scrollToTop();
}
