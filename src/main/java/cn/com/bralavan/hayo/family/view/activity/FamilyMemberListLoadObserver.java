/*
 * Handles a full load of the member list. It stops the refresh spinner, writes the total count
 * into the family_member_label2 format and passes the members to showMembers. On an error it
 * toasts the message, stops the spinner and shows the network-error state.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FamilyMemberListLoadObserver implements SingleObserver<RespFamilymember> {

    final FamilyMemberListActivity activity;

    FamilyMemberListLoadObserver(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RespFamilymember respFamilymember) {
        activity.refreshLayout.setRefreshing(false);
        // The count is turned into a string first, so the format's placeholder must accept a
        // string, such as %s.
        activity.memberCountText.setText(String.format(activity.getString(R.string.family_member_label2), String.valueOf(respFamilymember.getCount())));
        activity.showMembers(respFamilymember.getMembers());
    }

    @Override
    public void onError(Throwable e) {
        activity.toast(e.getMessage());
        activity.refreshLayout.setRefreshing(false);
        activity.showNetworkErr();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.mCompositeDisposable.add(d);
    }
}
