/*
 * Receives the hall flag computed in RecentContactsCallbackImpl.onItemClick and opens the matching
 * team chat for the tapped contact: the hall team room when the flag is true, otherwise the
 * ordinary team room. Failures arrive as a message string and are shown as a toast through the
 * owning fragment.
 */
package com.dratavan.tutu.room_chat.fragment;

import cn.com.bralavan.hayo.base.BaseFragment;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dratavan.tutu.room_chat.activity.NimHallTeamRoomMessageActivity;
import com.dratavan.tutu.room_chat.activity.NimTeamRoomMessageActivity;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class RecentTeamEnterObserver extends BeanObserver<Boolean> {
    final RecentContactsCallbackImpl owner;
    final RecentContact contact;

    RecentTeamEnterObserver(RecentContactsCallbackImpl owner, RecentContact contact) {
        this.owner = owner;
        this.contact = contact;
    }

    public void onSuccess(Boolean aBoolean) {
        // The flag comes from Boolean.valueOf on a primitive, so unboxing it here cannot meet
        // null.
        if (aBoolean.booleanValue()) {
            NimHallTeamRoomMessageActivity.start(((BaseFragment)this.owner.fragment).mContext, this.contact.getContactId());
        } else {
            // This branch starts the activity from the fragment's host activity, whereas the hall
            // branch uses BaseFragment.mContext.
            NimTeamRoomMessageActivity.start(this.owner.fragment.getActivity(), this.contact.getContactId());
        }
    }

    public void onErrorMsg(String toastString) {
        ((BaseFragment) this.owner.fragment).toast(toastString);
    }
}
