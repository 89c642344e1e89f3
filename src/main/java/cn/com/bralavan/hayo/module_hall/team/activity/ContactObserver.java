/*
 * Refreshes the owning HallTeamMessageActivity's message list whenever the NIM UI kit reports a
 * contact change: a user added to or removed from the blacklist, or friends added, updated or
 * deleted.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;

import java.util.List;

class ContactObserver  implements ContactChangedObserver {

        final HallTeamMessageActivity activity;

        ContactObserver(HallTeamMessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            // The account list is never inspected, so any change, whatever its size, redraws the
            // whole message list through the activity's fragment.
            activity.messageFragment.refreshMessageList();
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
        public void onRemoveUserFromBlackList(List<String> account) {
            activity.messageFragment.refreshMessageList();
        }
    }
