/*
 * Runs when a query for a conversation's recent messages returns. It puts the message that started
 * the query at the front of the returned list and keeps those that TeamMemberAitHelper reports as
 * mentions. If at least one is found, it marks the recent contact as mentioned and has
 * RecentContactsFragment redraw. Any result other than code 200 with a non-null list does nothing.
 */
package com.dratavan.tutu.room_chat.fragment;

import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class AitMessageCallback extends RequestCallbackWrapper<List<IMMessage>> {
    final RecentContactsFragment fragment;
    final IMMessage message;
    final RecentContact contact;

    AitMessageCallback(final RecentContactsFragment fragment,
                                      final IMMessage message,
                                      final RecentContact contact) {
        this.fragment = fragment;
        this.message = message;
        this.contact = contact;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
        if (code == 200 && messages != null) {
            // Inserts into the list the callback received, so the starting message is checked
            // along with the fetched ones.
            messages.add(0, this.message);
            // The set is created only when the first mention is found, so a null set at the end
            // means no mention and no redraw.
            Set<IMMessage> aitMsgSet = null;
            for (IMMessage msg : messages) {
                if (TeamMemberAitHelper.isAitMessage(msg)) {
                    if (aitMsgSet == null) {
                        aitMsgSet = new HashSet<>();
                    }
                    aitMsgSet.add(msg);
                }
            }

            if (aitMsgSet != null) {
                TeamMemberAitHelper.setRecentContactAited(contact, aitMsgSet);
                fragment.notifyDataSetChanged();
            }
        }
    }
}
