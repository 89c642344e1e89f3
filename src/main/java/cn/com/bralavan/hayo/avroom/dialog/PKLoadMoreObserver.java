package cn.com.bralavan.hayo.avroom.dialog;

import android.widget.Toast;

import com.dratavan.xchat_android_core.room.pk.bean.PKQueuingMicMemberInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class PKLoadMoreObserver implements SingleObserver<List<PKQueuingMicMemberInfo>> {
    final MicQueueDialogView dialog;

    PKLoadMoreObserver(MicQueueDialogView micQueueDialogView) {
        dialog = micQueueDialogView;
    }

    @Override
    public void onSuccess(List<PKQueuingMicMemberInfo> list) {
        // Called on success and on error alike, so the adapter leaves its loading state and can
        // ask for a page again.
        dialog.adapter.loadMoreComplete();
        if (!ListUtils.isEmpty(list)) {
            dialog.adapter.addData(list);
        } else {
            // An empty page marks the end of the list, so the adapter requests no more pages.
            dialog.adapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(Throwable th) {
        dialog.adapter.loadMoreComplete();
        Toast.makeText(dialog.getContext(), th.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        dialog.disposables.add(disposable);
    }
}
