/*
 * Keeps the hall team chat's message list in step with contact changes. Each of the four friend
 * and blacklist callbacks ignores the account list it receives and asks the activity's
 * teamFragment to refresh the whole message list.
 */
package com.dratavan.tutu.room_chat.activity;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;

import java.util.List;

class HallContactObserver implements ContactChangedObserver {


    /**
     * Its teamFragment must exist before any of these callbacks arrives.
     */
    final NimHallTeamRoomMessageActivity activity;

    HallContactObserver(NimHallTeamRoomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddedOrUpdatedFriends(List<String> accounts) {
        // 刷新
        activity.teamFragment.refreshMessageList();
    }

    @Override
    public void onDeletedFriends(List<String> accounts) {
        // 刷新
        activity.teamFragment.refreshMessageList();
    }

    @Override
    public void onAddUserToBlackList(List<String> account) {
        // 刷新
        activity.teamFragment.refreshMessageList();
    }

    @Override
    public void onRemoveUserFromBlackList(List<String> account) {
        // 刷新
        activity.teamFragment.refreshMessageList();
    }
}
