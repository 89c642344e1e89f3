/*
 * Routes the two actions of FamilyGroupAdapter. A join request goes back to
 * FamilyHomeActivity.onGroupClicked, while a plain tap opens NimTeamMessageActivity for that
 * group's tid.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.family.view.adapter.FamilyGroupAdapter;
import cn.com.bralavan.hayo.team.view.NimTeamMessageActivity;

import com.dratavan.xchat_android_core.family.bean.FamilyGroupInfo;

class FamilyGroupAdapterListener implements FamilyGroupAdapter.GroupActionListener {
    final FamilyHomeActivity activity;

    FamilyGroupAdapterListener(FamilyHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // cn.com.bralavan.hayo.family.view.adapter.FamilyGroupAdapter.GroupActionListener
    public void onJoinGroup(FamilyGroupInfo group) {
        this.activity.onGroupClicked(group);
    }

    @Override // cn.com.bralavan.hayo.family.view.adapter.FamilyGroupAdapter.GroupActionListener
    public void onGroupClick(FamilyGroupInfo group) {
        // No membership check happens here; the message screen receives only the tid.
        NimTeamMessageActivity.start(this.activity, group.getTid());
    }
}
