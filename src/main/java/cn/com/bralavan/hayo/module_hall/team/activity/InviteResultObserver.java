/*
 * Handles the invite request's outcome for InviteMembersAction: success shows the server's text as
 * a toast and closes the activity; an error only shows its message, so the screen stays open.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class InviteResultObserver extends BeanObserver<String> {

        final InviteMembersAction action;

        InviteResultObserver(InviteMembersAction action) {
            this.action = action;
        }

        @Override
        public void onSuccess(String data) {
            action.activity.toast(data);
            action.activity.finish();
        }

        @Override
        public void onErrorMsg(String errorMsg) {
            action.activity.toast(errorMsg);
        }
    }
