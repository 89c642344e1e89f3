package cn.com.bralavan.hayo.avroom.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class MicQueueScrollListener extends RecyclerView.OnScrollListener {
    final MicQueueDialog dialog;

    MicQueueScrollListener(MicQueueDialog micQueueDialog) {
        dialog = micQueueDialog;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Skips while the presenter has a request open, after an empty page has set the loading
        // flag, or when the list has no rows.
        if (dialog.presenter.isLoading() || dialog.loading || dialog.adapter.getItemCount() <= 0) {
            return;
        }
        // With 20 rows, coming to rest at last visible position 19 calls reloadQueue. The cast
        // needs rvMicQueue to use a LinearLayoutManager or a subclass.
        if (i == RecyclerView.SCROLL_STATE_IDLE && ((LinearLayoutManager) dialog.rvMicQueue.getLayoutManager()).findLastVisibleItemPosition() == dialog.adapter.getItemCount() - 1) {
            dialog.reloadQueue();
        }
    }
}
