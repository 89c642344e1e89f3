/*
 * Forwards text submitted in an input dialog to the member list activity, where handleNoticeType
 * decides what to do with it.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import cn.com.bralavan.hayo.hall.ui.view.dialog.InputDialog;

class InputCallbackImpl implements InputDialog.InputCallback {
    final GroupMemberListActivity activity;

    InputCallbackImpl(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputSubmitted(String content) {
        activity.handleNoticeType(content);
    }
}
