/*
 * Title bar image button that opens the member search screen from the member list activity; the id
 * passed in is handed to the base ImageAction.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class SearchAction extends TitleBar.ImageAction {
    final GroupMemberListActivity activity;

    SearchAction(GroupMemberListActivity activity, int id) {
        super(id);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        MemberSearchActivity.start(activity);
    }
}
