package cn.com.bralavan.hayo.avroom.dialog;

import android.widget.Toast;

import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class MicQueueLoadObserver implements SingleObserver<List<QueuingMicMemeberInfo>> {
    final MicQueueDialog dialog;

    MicQueueLoadObserver(MicQueueDialog micQueueDialog) {
        dialog = micQueueDialog;
    }

    @Override
    public void onSuccess(List<QueuingMicMemeberInfo> list) {
        // Non-empty pages are appended. An empty page sets loading, ending paging through
        // MicQueueScrollListener.
        if (!ListUtils.isEmpty(list)) {
            dialog.adapter.addData(list);
        } else {
            dialog.loading = true;
        }
    }

    @Override
    public void onError(Throwable th) {
        // On error loading stays unchanged, so scrolling to the end again retries.
        Toast.makeText(dialog.getContext(), th.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        dialog.disposables.add(disposable);
    }
}
