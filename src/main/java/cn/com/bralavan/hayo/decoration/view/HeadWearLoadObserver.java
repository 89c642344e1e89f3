/*
 * Result observer for HeadWearListFragment loads: after the base handling of each result, it
 * clears the fragment's loading flag so the next refresh or load-more can start.
 */
package cn.com.bralavan.hayo.decoration.view;

import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

import java.util.List;

/**
 * load数据的observer，重点是做loading的重置
 */
class HeadWearLoadObserver extends DontWarnObserver<List<HeadWearInfo>> {
    final HeadWearListFragment parent;

    HeadWearLoadObserver(HeadWearListFragment currentFragment) {
        parent = currentFragment;
    }

    @Override
    public void accept(List<HeadWearInfo> infoList, String msg) {
        super.accept(infoList, msg);
        parent.loading = false;
    }
}
