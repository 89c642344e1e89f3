/*
 * Carries the outcome of an attention-list request back to AttentionListFragment, passing either
 * the loaded list or the error's message, each tagged with the fragment's page.
 */
package com.dratavan.tutu.room_chat.fragment;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class AttentionListObserver implements SingleObserver<List<AttentionInfo>> {
    final AttentionListFragment owner;

    AttentionListObserver(AttentionListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<AttentionInfo> t) {
        // The page is read when the result arrives, not when the request was sent, so a page++
        // made in between changes the page reported.
        this.owner.onAttentionListLoaded(t, this.owner.page);
    }

    @Override
    public void onError(Throwable throwable) {
        this.owner.onAttentionListFailed(throwable.getMessage(), this.owner.page);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Without a composite disposable the subscription is not recorded, so the fragment has no
        // handle to dispose it.
        if (this.owner.mCompositeDisposable != null) {
            this.owner.mCompositeDisposable.add(d);
        }

    }
}
