/*
 * Passes a loaded friend list to FriendListFragment.showFriends and shows an error's message as a
 * toast. The subscription joins the fragment's disposable container when one exists, so it can be
 * disposed together with the fragment's other requests.
 */
package cn.com.bralavan.hayo.ui.user.decorationsend;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class FriendListObserver implements SingleObserver<List<UserInfo>> {

    final FriendListFragment fragment;

    FriendListObserver(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserInfo> list) {
        fragment.showFriends(list);
    }

    @Override
    public void onError(Throwable e) {
        // No page state is involved here; an error only produces a toast.
        fragment.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (fragment.mCompositeDisposable != null)
            fragment.mCompositeDisposable.add(disposable);
    }
}
