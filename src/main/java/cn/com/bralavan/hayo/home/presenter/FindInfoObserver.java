/*
 * Passes the outcome of a single find-info request back to the find fragment presenter: data goes
 * to showFindInfo, failures go to showError.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.home.bean.FindInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FindInfoObserver implements SingleObserver<FindInfo> {

    final FindFragmentPresenter owner;

    FindInfoObserver(FindFragmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(FindInfo findInfo) {
        owner.showFindInfo(findInfo);
    }

    @Override
    public void onError(Throwable e) {
        // Only the exception's message is passed on, and it can be null when the throwable has
        // none.
        owner.showError(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
