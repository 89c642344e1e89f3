/*
 * Keeps the private chat title current. Whenever friends are added, updated or deleted, the title
 * is recomputed for the activity's account through UserInfoHelper, whatever accounts changed.
 * Blacklist changes are ignored.
 */
package com.dratavan.tutu.room_chat.activity;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

class P2PContactObserver implements ContactChangedObserver {


    final NimRoomP2PMessageActivity activity;

    P2PContactObserver(NimRoomP2PMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddedOrUpdatedFriends(List<String> accounts) {
        // The changed accounts are not checked, so any friend change re-reads the title.
        activity.setTitle(UserInfoHelper.getUserTitleName(activity.account, SessionTypeEnum.P2P));
    }

    @Override
    public void onDeletedFriends(List<String> accounts) {
        activity.setTitle(UserInfoHelper.getUserTitleName(activity.account, SessionTypeEnum.P2P));
    }

    @Override
    public void onAddUserToBlackList(List<String> account) {

    }

    @Override
    public void onRemoveUserFromBlackList(List<String> account) {

    }
}
