package cn.com.bralavan.hayo.avroom.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Near-simultaneous taps are collapsed by the debouncing base, so onViewClicked runs once per
 * burst.
 */
class MicQueueViewClickListener extends DebouncingOnClickListener {
    final MicQueueDialog_ViewBinding binding;
    final MicQueueDialog dialog;

    MicQueueViewClickListener(MicQueueDialog_ViewBinding micQueueDialog_ViewBinding, MicQueueDialog micQueueDialog) {
        binding = micQueueDialog_ViewBinding;
        dialog = micQueueDialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onViewClicked();
    }
}
