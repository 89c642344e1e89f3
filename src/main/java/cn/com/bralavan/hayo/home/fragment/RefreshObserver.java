/*
 * Receives the first page of rooms for RelateManageListFragment. An empty result shows the no-data
 * view; a non-empty one clears the status view and replaces the adapter data. An error shows the
 * network-error view and toasts the message. The refresh spinner is left alone here.
 */
package cn.com.bralavan.hayo.home.fragment;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class RefreshObserver implements SingleObserver<List<HomeRoom>> {
  final RelateManageListFragment fragment;

  RefreshObserver(RelateManageListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSubscribe(Disposable d) {

  }

  @Override public void onSuccess(List<HomeRoom> t) {
    if (ListUtils.isEmpty(t)) {
      fragment.showNoData();
    } else {
      fragment.hideStatus();
      fragment.adapter.setNewData(t);
    }
  }

  @Override public void onError(Throwable e) {
    fragment.showNetworkErr();
    fragment.toast(e.getMessage());
  }
}
