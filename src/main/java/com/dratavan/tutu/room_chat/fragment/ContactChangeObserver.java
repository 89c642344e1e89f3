/*
 * Sends each friend-list and blacklist change from the NIM UI kit to RecentContactsFragment as
 * refreshMessages(false). It never looks at which accounts changed, so every one of the four
 * callbacks triggers the same refresh.
 */
package com.dratavan.tutu.room_chat.fragment;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;

import java.util.List;

class ContactChangeObserver implements ContactChangedObserver {
    final RecentContactsFragment fragment;

    ContactChangeObserver(final RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddedOrUpdatedFriends(List<String> accounts) {
        fragment.refreshMessages(false);
    }

    @Override
    public void onDeletedFriends(List<String> accounts) {
        fragment.refreshMessages(false);
    }

    @Override
    public void onAddUserToBlackList(List<String> account) {
        fragment.refreshMessages(false);
    }

    @Override
    public void onRemoveUserFromBlackList(List<String> account) {
        fragment.refreshMessages(false);
    }
}
