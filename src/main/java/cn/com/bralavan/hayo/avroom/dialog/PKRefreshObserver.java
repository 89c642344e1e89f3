package cn.com.bralavan.hayo.avroom.dialog;

import android.widget.Toast;

import com.dratavan.xchat_android_core.room.pk.bean.PKQueuingMicMemberInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class PKRefreshObserver implements SingleObserver<List<PKQueuingMicMemberInfo>> {
    final MicQueueDialogView dialog;

    PKRefreshObserver(MicQueueDialogView micQueueDialogView) {
        dialog = micQueueDialogView;
    }

    @Override
    public void onSuccess(List<PKQueuingMicMemberInfo> list) {
        // Unlike the plain mic queue, an empty refresh sets no stop flag. Paging is ended by
        // loadMoreEnd in PKLoadMoreObserver.
        if (ListUtils.isEmpty(list)) {
            dialog.showEmptyState();
        } else {
            dialog.showQueueList();
            dialog.adapter.setNewData(list);
        }
        // The refresh spinner is stopped on every outcome.
        dialog.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(Throwable th) {
        dialog.refreshLayout.setRefreshing(false);
        Toast.makeText(dialog.getContext(), th.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        dialog.disposables.add(disposable);
    }
}
