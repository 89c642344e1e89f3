/*
 * Forwards a tapped fan's uid and nick from DSFansViewAdapter to the fragment's
 * DecorationSendActivity, and does nothing when the fragment has no such host.
 */
package cn.com.bralavan.hayo.ui.user.decorationsend;

import com.dratavan.xchat_android_core.user.bean.FansInfo;

class FansClickBridge implements DSFansViewAdapter.OnFansItemListener {
    final FansListFragment fragment;

    FansClickBridge(FansListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(FansInfo item) {
        if (fragment.activity != null) {
            fragment.activity.sendDecoration(item.getUid(), item.getNick());
        }
    }
}
