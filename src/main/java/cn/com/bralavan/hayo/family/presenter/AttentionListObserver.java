package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Delivers one page of followed users. Page 1 replaces the list and later pages append.
 */
class AttentionListObserver implements SingleObserver<List<AttentionInfo>> {
    final FamilyAttentionPresenter presenter;

    AttentionListObserver(FamilyAttentionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(List<AttentionInfo> userEntryInfos) {
        // Cleared on both outcomes so the next request is not refused.
        presenter.loading = false;

        if (presenter.page == 1) {
            presenter.getMvpView().showAttentions(userEntryInfos);
        } else {
            presenter.getMvpView().appendAttentions(userEntryInfos);
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.loading = false;

        // The error is routed by page, so refresh and load-more failures show in different places.
        // A failed later page steps page back, so the retry asks for that page again.
        if (presenter.page == 1) {
            presenter.getMvpView().showFollowError(e.getMessage());
        } else {
            presenter.page--;
            presenter.getMvpView().showUnfollowError(e.getMessage());
        }
    }


}
