/*
 * Shows the loaded family ranking list. The refresh spinner stops on every outcome. A null or
 * empty list shows the empty state, and any other list replaces the adapter's data and hides the
 * status view. An error shows the network-error state and the message.
 */
package cn.com.bralavan.hayo.family.view.activity;

import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class FamilyListRankingObserver implements SingleObserver<List<RankingFamilyInfo>> {
    final FamilyListActivity activity;

    FamilyListRankingObserver(FamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<RankingFamilyInfo> familyInfoList) {
        activity.refreshLayout.setRefreshing(false);
        if (familyInfoList == null || familyInfoList.size() <= 0) {
            activity.showNoData();
            return;
        }
        activity.hideStatus();
        // The new list replaces the adapter's data instead of being appended to it.
        activity.rankAdapter.setNewData(familyInfoList);
        activity.rankAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        activity.refreshLayout.setRefreshing(false);
        activity.showNetworkErr();
        activity.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.mCompositeDisposable.add(d);
    }
}
