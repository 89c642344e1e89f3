/*
 * Forwards contact and blacklist change events from the IM UI kit to a P2P chat activity. Every
 * event refreshes the activity's tips view. Only blacklist additions and removals also refresh its
 * blacklist tip, which happens before the tips view.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;

import java.util.List;

class ActivityContactChangedObserver implements ContactChangedObserver {
    final NimP2PMessageActivity activity;

    ActivityContactChangedObserver(NimP2PMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddUserToBlackList(List<String> account) {
        activity.updateBlackTip();
        activity.setupTipsView();
    }

    @Override
    public void onAddedOrUpdatedFriends(List<String> accounts) {
        activity.setupTipsView();
    }

    @Override
    public void onDeletedFriends(List<String> accounts) {
        activity.setupTipsView();
    }

    @Override
    public void onRemoveUserFromBlackList(List<String> account) {
        activity.updateBlackTip();
        activity.setupTipsView();
    }
}
