package cn.com.bralavan.hayo.home.adapter;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.a_2;

class RollPagerHintListener implements RollPagerView.a_2 {
    final PopularFragmentAdapter adapter;

    RollPagerHintListener(PopularFragmentAdapter popularFragmentAdapter) {
        this.adapter = popularFragmentAdapter;
    }

    @Override
    public void a(int i, a_2 hintView) {
        // Both callbacks tolerate a null hint view. The second always passes 0 rather than i2.
        if (hintView != null) {
            hintView.setCurrent(i);
        }
    }

    @Override
    public void a(int i, int i2, a_2 hintView) {
        if (hintView != null) {
            hintView.a(i, 0);
        }
    }
}
