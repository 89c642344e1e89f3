/*
 * Opens the profile screen of the tapped fan, using the fans fragment's context and that row's
 * uid.
 */
package cn.com.bralavan.hayo.family.list;

import android.view.View;

import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.user.bean.FansInfo;

class FansItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final FamilyFansFragment fragment;

    FansItemClickListener(FamilyFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The fans adapter holds FansInfo rows, so the position indexes directly into its data.
        FansInfo fansInfo = (FansInfo) adapter.getData().get(position);
        UserInfoActivity.Launcher.start(fragment.mContext, fansInfo.getUid());
    }
}
