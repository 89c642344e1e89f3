/*
 * Handles taps in the family game list. The tapped item's link opens in CommonWebViewActivity when
 * FamilyModel reports a current family; otherwise a toast says family games need membership.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

class FamilyGameClickListener implements BaseQuickAdapter.OnItemClickListener {
    final FamilyGameListActivity activity;

    FamilyGameClickListener(FamilyGameListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter$OnItemClickListener
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data holds FamilyGameInfo items, so the position indexes straight into
        // that list.
        FamilyGameInfo game = (FamilyGameInfo) adapter.getData().get(position);
        // A null from getMyFamily means the user has no family, and that check alone chooses
        // between opening the link and showing the toast.
        if (FamilyModel.Instance().getMyFamily() != null) {
            CommonWebViewActivity.start(this.activity, ((FamilyGameInfo) adapter.getData().get(position)).getLink());
        } else {
            this.activity.toast(BasicConfig.INSTANCE.getString(R.string.no_in_family_cant_play_family_game));
        }
    }
}
