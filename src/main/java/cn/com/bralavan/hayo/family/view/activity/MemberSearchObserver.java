/*
 * Passes the member search result, as it arrives, to FamilyMemberSearchActivity.showMembers, and
 * turns a failure into a toast.
 */
package cn.com.bralavan.hayo.family.view.activity;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The members found are shown (none: the no-data state); a failure is told by its message.
 */
class MemberSearchObserver implements SingleObserver<List<FamilyMemberInfo>> {
    final FamilyMemberSearchActivity activity;

    MemberSearchObserver(FamilyMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<FamilyMemberInfo> members) {
        activity.showMembers(members);
    }

    @Override
    public void onError(Throwable e) {
        // Only the message is shown; showMembers is not called, so the list already on screen
        // stays as it was.
        activity.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Added to the activity's disposable set so the search can be disposed along with its
        // other requests.
        activity.mCompositeDisposable.add(d);
    }
}
