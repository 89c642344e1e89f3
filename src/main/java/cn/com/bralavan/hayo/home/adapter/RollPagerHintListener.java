package cn.com.bralavan.hayo.home.adapter;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.HintView;

/**
 * Forwards the pager's hint callbacks to the hint view and skips them when the view is null.
 */
class RollPagerHintListener implements RollPagerView.HintViewDelegate {
    final PopularFragmentAdapter adapter;

    RollPagerHintListener(PopularFragmentAdapter popularFragmentAdapter) {
        this.adapter = popularFragmentAdapter;
    }

    @Override
    public void setCurrentPosition(int i, HintView hintView) {
        if (hintView != null) {
            hintView.setCurrent(i);
        }
    }

    @Override
    public void initView(int i, int i2, HintView hintView) {
        if (hintView != null) {
            // The pager's i2 is dropped and 0 is passed in its place.
            hintView.initView(i, 0);
        }
    }
}
