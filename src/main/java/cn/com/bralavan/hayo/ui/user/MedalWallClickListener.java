/*
 * Opens the medal wall when a medal item is tapped, but only on the signed-in user's own profile.
 */
package cn.com.bralavan.hayo.ui.user;

import android.view.View;

import cn.com.bralavan.hayo.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;

class MedalWallClickListener implements BaseQuickAdapter.OnItemClickListener {

    final UserInfoFragment fragment;

    MedalWallClickListener(UserInfoFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position is ignored. When the current uid differs from the fragment's userId,
        // the tap does nothing.
        if (AuthModel.get().getCurrentUid() == fragment.userId) {
            MedalWallActivity.start(((BaseFragment) fragment).mContext);
        }
    }
}
