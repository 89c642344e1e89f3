/*
 * Routes the actions on a family member row to the member list activity. Remove first asks for
 * confirmation, a row tap opens the currency dialog, and the profile action opens the user info
 * screen for the member's uid.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.family.view.adapter.FamilyMemberListAdapter;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

/******************************************************
 * Function: 家族成员操作回调
 ******************************************************/
class FamilyMemberItemListener implements FamilyMemberListAdapter.FamilyMemberActionListener {
    final FamilyMemberListActivity activity;

    FamilyMemberItemListener(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    /**
     * The message action has an empty body, so tapping it has no effect here.
     */
    @Override
    public void onMemberMessage(FamilyMemberInfo memberInfo) {
    }

    @Override
    public void onMemberRemove(FamilyMemberInfo memberInfo) {
        activity.confirmRemoveMember(memberInfo);
    }

    @Override
    public void onMemberClick(FamilyMemberInfo memberInfo) {
        activity.showCurrencyDialog(memberInfo);
    }

    @Override
    public void onMemberProfile(FamilyMemberInfo memberInfo) {
        UserInfoActivity.Launcher.start(activity, memberInfo.getUid());
    }
}
