/*
 * Opens the user profile screen for a tapped row of the attention list, using the host fragment's
 * context and that row's uid.
 */
package cn.com.bralavan.hayo.family.list;

import android.view.View;

import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

class AttentionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final FamilyAttentionFragment fragment;

    AttentionItemClickListener(FamilyAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data holds AttentionInfo rows, so the position indexes straight into that
        // list.
        AttentionInfo attentionInfo = (AttentionInfo) adapter.getData().get(position);
        UserInfoActivity.Launcher.start(fragment.mContext, attentionInfo.getUid());
    }
}
