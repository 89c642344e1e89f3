/*
 * Confirmation callback for removing a member on the search list screen. On OK it asks the
 * repository to kick the member out by team id and uid, with the request bound to the activity
 * lifecycle. On success it toasts, posts a TeamMemberRemovedEvent on the RxBus and drops the
 * member from the adapter's data. On failure it prints the error and toasts its message.
 */
package cn.com.bralavan.hayo.team.view;

import android.annotation.SuppressLint;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.viewmodel.event.TeamMemberRemovedEvent;

import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;

import java.util.Iterator;

/**
 * 管理模块:用户被移除回调
 */
class RemoveMemberDialogCallback implements DialogManager.DialogCallback {
    final TeamMemberSearchListActivity activity;
    final TeamMemberInfo memberInfo;

    RemoveMemberDialogCallback(TeamMemberSearchListActivity activity, TeamMemberInfo member) {
        this.activity = activity;
        this.memberInfo = member;
    }

    //确定移除
    @SuppressLint("CheckResult")
    @Override
    public void onOk() {
        // The uid is sent as a String, but the list entry is later matched by getId, not by uid.
        activity.teamRepo.kickOutTeamMember2(activity.teamInfo.getId(), String.valueOf(memberInfo.getUid()))
                .compose(activity.bindToLifecycle())
                .subscribe((s, e) -> {
                    if (e == null) {
                        activity.toast(NimUIKit.getString(R.string.removed_team_successfully));

                        //发出移除通知
                        RxBusUtils.post(new TeamMemberRemovedEvent());

                        //移除该成员
                        Iterator<TeamMemberInfo> iterator = activity.adapter.getData().iterator();
                        // Stops at the first entry with the same id, so a duplicate entry would
                        // stay; removing through the iterator avoids a concurrent modification
                        // error during the loop.
                        while (iterator.hasNext()) {
                            TeamMemberInfo info = iterator.next();
                            if (info.getId().equals(memberInfo.getId())) {
                                iterator.remove();
                                break;
                            }
                        }
                        // A full refresh is used because the removed row's index is not tracked
                        // here.
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        e.printStackTrace();
                        activity.toast(e.getMessage());
                    }
                });
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    //取消操作
    @Override
    public void onCancel() {
    }
}
