/*
 * Receives the next page of rooms for RelateManageListFragment's paging. A non-empty page is
 * appended and the adapter is told that loading finished. An empty page marks the end of the list
 * instead. The Disposable passed to onSubscribe is not kept.
 */
package cn.com.bralavan.hayo.home.fragment;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class LoadMoreObserver implements SingleObserver<List<HomeRoom>> {
  final RelateManageListFragment fragment;

  LoadMoreObserver(RelateManageListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSubscribe(Disposable d) {

  }

  @Override public void onSuccess(List<HomeRoom> t) {
    if (!ListUtils.isEmpty(t)) {
      fragment.adapter.addData(t);
      fragment.adapter.loadMoreComplete();
    } else {
      fragment.adapter.loadMoreEnd(true);
    }
  }

  @Override public void onError(Throwable e) {
    // On error a toast is shown and load-more is marked as failed so it can be retried.
    fragment.toast(e.getMessage());
    fragment.adapter.loadMoreFail();
  }
}
