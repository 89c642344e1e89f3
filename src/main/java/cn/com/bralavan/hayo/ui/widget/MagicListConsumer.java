/*
 * Receives the loaded magic list and stores it on the gift dialog. Tab 1 is revealed when the list
 * is non-empty and the dialog is not auto-selecting all. Tab 1 is selected again whenever it is
 * already the current tab.
 */
package cn.com.bralavan.hayo.ui.widget;

import com.dratavan.xchat_android_core.magic.bean.MagicInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

class MagicListConsumer implements Consumer<List<MagicInfo>> {
    final GiftDialog owner;

    MagicListConsumer(GiftDialog owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List<MagicInfo> magicInfos) throws Exception {
        owner.magicList = magicInfos;
        if (!owner.autoSelectAll) {
            if (owner.magicList.size() > 0) {
                owner.tabIndicator.showTab(1);
            }
        }
        // Runs even when the tab was not just revealed, so an open tab 1 is re-selected with the
        // new list.
        if (owner.tabIndicator.getCurrrentType() == 1) {
            owner.selectTab(1);
        }
    }
}
