package cn.com.bralavan.hayo.avroom.dialog;

import android.widget.Toast;

import io.reactivex.functions.BiConsumer;

class PKInviteErrorCallback implements BiConsumer<String, Throwable> {
    final MicQueueDialogView dialog;

    PKInviteErrorCallback(MicQueueDialogView micQueueDialogView) {
        dialog = micQueueDialogView;
    }

    @Override
    public void accept(String str, Throwable th) throws Exception {
        // A call with no error is ignored, leaving the progress dialog open.
        if (th != null) {
            Toast.makeText(dialog.getContext(), th.getMessage(), Toast.LENGTH_SHORT).show();
            dialog.inviteDialog.dismiss();
        }
    }
}
