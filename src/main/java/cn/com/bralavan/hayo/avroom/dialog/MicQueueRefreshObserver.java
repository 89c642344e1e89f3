package cn.com.bralavan.hayo.avroom.dialog;

import android.widget.Toast;

import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class MicQueueRefreshObserver implements SingleObserver<List<QueuingMicMemeberInfo>> {
    final MicQueueDialog dialog;

    MicQueueRefreshObserver(MicQueueDialog micQueueDialog) {
        dialog = micQueueDialog;
    }

    @Override
    public void onSuccess(List<QueuingMicMemeberInfo> list) {
        if (ListUtils.isEmpty(list)) {
            dialog.showEmptyState();
            dialog.loading = true;
        } else {
            dialog.showQueueList();
            dialog.queueMembers = list;
            dialog.adapter.setNewData(list);
        }
        // This runs on both branches, and onError does the same, so the pull-to-refresh spinner
        // stops whatever came back.
        dialog.srlRefreshContainer.setRefreshing(false);
    }

    @Override
    public void onError(Throwable th) {
        dialog.srlRefreshContainer.setRefreshing(false);
        Toast.makeText(dialog.getContext(), th.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        dialog.disposables.add(disposable);
    }
}
