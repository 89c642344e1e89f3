/*
 * Applies one load-more page from RelateOnlineListFragment's presenter to the fragment's adapter.
 * A non-empty page is appended. An empty or null page ends paging. An error is toasted and marks
 * load-more as failed.
 */
package cn.com.bralavan.hayo.home.fragment;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class RelateOnlineLoadMoreObserver implements SingleObserver<List<HomeRoom>> {
    final RelateOnlineListFragment fragment;

    RelateOnlineLoadMoreObserver(RelateOnlineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<HomeRoom> rooms) {
        // Example: 6 rooms are appended and loadMoreComplete lets the adapter ask for the next
        // page. 0 rooms calls loadMoreEnd(true), which stops further requests.
        if (!ListUtils.isListEmpty(rooms)) {
            fragment.adapter.addData(rooms);
            fragment.adapter.loadMoreComplete();
        } else fragment.adapter.loadMoreEnd(true);
    }

    @Override
    public void onError(Throwable throwable) {
        // The rooms already shown stay in place. loadMoreFail lets the user retry from the footer.
        fragment.toast(throwable.getMessage());
        fragment.adapter.loadMoreFail();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
