package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.family.view.adapter.FamilyMemberListAdapter;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

/**
 * What the rows of the member search do: a tap opens the member's operations, the avatar the profile,
 * the remove button asks for confirmation first.
 */
class MemberListActionListener implements FamilyMemberListAdapter.FamilyMemberActionListener {
    final FamilyMemberSearchActivity activity;

    MemberListActionListener(FamilyMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberClick(FamilyMemberInfo info) {
        activity.showOperateDialog(info);
    }

    @Override
    public void onMemberMessage(FamilyMemberInfo info) {
    }

    @Override
    public void onMemberProfile(FamilyMemberInfo info) {
        UserInfoActivity.Launcher.start(activity, info.getUid());
    }

    @Override
    public void onMemberRemove(FamilyMemberInfo info) {
        activity.confirmRemoveMember(info);
    }
}
