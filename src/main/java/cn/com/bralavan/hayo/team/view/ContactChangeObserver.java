/*
 * Friend and blacklist change listener for the team chat screen. Each of the four events redraws
 * the open message list. None of them reads the changed account list, so every change triggers a
 * full refresh.
 */
package cn.com.bralavan.hayo.team.view;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;

import java.util.List;

//消息模块::获取公会信息::注册联系人变化监听
class ContactChangeObserver implements ContactChangedObserver {
    final NimTeamMessageActivity activity;

    ContactChangeObserver(NimTeamMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddedOrUpdatedFriends(List<String> account) {
        // messageFragment is dereferenced on every event, so it must be set before this observer
        // is registered.
        activity.messageFragment.refreshMessageList();
    }

    @Override
    public void onDeletedFriends(List<String> account) {
        activity.messageFragment.refreshMessageList();
    }

    @Override
    public void onAddUserToBlackList(List<String> account) {
        activity.messageFragment.refreshMessageList();
    }

    @Override
    public void onRemoveUserFromBlackList(List<String> account) {
        activity.messageFragment.refreshMessageList();
    }
}
