/*
 * Adds the next page of family members to the member adapter. A non-empty page is added and the
 * load-more state is marked complete. An empty page marks the end of the list. An error toasts the
 * message and marks the load-more as failed.
 */
package cn.com.bralavan.hayo.family.view.activity;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class FamilyMemberLoadMoreObserver implements SingleObserver<RespFamilymember> {
    final FamilyMemberListActivity activity;

    FamilyMemberLoadMoreObserver(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RespFamilymember respFamilymember) {
        List<FamilyMemberInfo> memberInfos = respFamilymember.getMembers();
        if (!ListUtils.isEmpty(memberInfos)) {//不是最后一页
            activity.memberAdapter.addData(memberInfos);
            activity.memberAdapter.loadMoreComplete();
        } else {
            activity.memberAdapter.loadMoreEnd(true);//加载完成
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.toast(e.getMessage());
        activity.memberAdapter.loadMoreFail();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // As in the other observers, each subscription goes into the activity's composite
        // disposable.
        activity.mCompositeDisposable.add(d);
    }
}
