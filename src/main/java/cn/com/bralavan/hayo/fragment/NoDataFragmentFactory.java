package cn.com.bralavan.hayo.fragment;

import cn.com.bralavan.hayo.status.ActionNoDataFragment;

/**
 * No-data pages with an action button (an empty voice list offers to record one).
 */
public final class NoDataFragmentFactory {

    private NoDataFragmentFactory() {
    }

    /**
     * @param layout the page layout; its first Button runs action
     */
    public static cn.com.bralavan.hayo.status.StatusFragment newInstance(int layout, int image, CharSequence desc, Runnable action) {
        return ActionNoDataFragment.create(layout, image, desc, action);
    }
}
