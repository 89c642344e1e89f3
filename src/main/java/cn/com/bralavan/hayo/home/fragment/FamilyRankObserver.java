/*
 * Receives the family ranking for FindFragment and shows at most four entries, padded to four with
 * placeholder families. It hides the section when the list is empty. Success and error both emit 1
 * on the shared emitter, which RoomCountObserver adds up to know when both requests have finished.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.view.View;

import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class FamilyRankObserver implements SingleObserver<List<RankingFamilyInfo>> {

    final ObservableEmitter emitter;
    final FindFragment fragment;

    FamilyRankObserver(FindFragment fragment, ObservableEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.fragment.mCompositeDisposable.add(d);
    }

    @Override
    public void onSuccess(List<RankingFamilyInfo> familyList) {
        emitter.onNext(1);
        if (ListUtils.isEmpty(familyList)) {
            fragment.starFamilyContainer.setVisibility(View.GONE);
        } else {
            // Example: 6 entries are cut to 4, and 1 entry gets three placeholders from
            // createPendingFamily, which brings it to 4.
            if (familyList.size() > 4) {
                familyList = familyList.subList(0, 4);
            }
            if (familyList.size() < 2) {
                familyList.add(fragment.createPendingFamily());
            }
            if (familyList.size() < 3) {
                familyList.add(fragment.createPendingFamily());
            }
            if (familyList.size() < 4) {
                familyList.add(fragment.createPendingFamily());
            }
            fragment.starFamilyAdapter.setNewData(familyList);
            fragment.starFamilyContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is shown as a toast, and the count is still reported so the total can reach 2.
        fragment.toast(e.getMessage());
        emitter.onNext(1);
    }

}
