/*
 * Contact-change listener that keeps the message list current. Each of the four callbacks, for
 * friends being added or updated, deleted, blacklisted or un-blacklisted, ignores the account list
 * it receives. Each one asks the activity's message fragment to refresh the whole message list.
 */
package com.dratavan.tutu.room_chat.activity;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;

import java.util.List;

/**
 * Friend and blacklist changes can alter how senders are shown, so every callback redraws the list
 * instead of finding the affected rows.
 */
class ContactObserver implements ContactChangedObserver {
    final NimTeamRoomMessageActivity activity;

    ContactObserver(NimTeamRoomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddedOrUpdatedFriends(List<String> accounts) {
        activity.messageFragment.refreshMessageList();
    }

    @Override
    public void onDeletedFriends(List<String> accounts) {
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
