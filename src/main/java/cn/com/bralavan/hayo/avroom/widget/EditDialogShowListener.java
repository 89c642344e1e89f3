package cn.com.bralavan.hayo.avroom.widget;

import android.content.DialogInterface;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.z;

import java.util.concurrent.TimeUnit;

/**
 * When the dialog shows, it focuses the input, moves the cursor to the end and schedules the
 * keyboard.
 */
class EditDialogShowListener implements DialogInterface.OnShowListener {
    final InputEditDialog dialog;

    EditDialogShowListener(InputEditDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The delayed keyboard call needs this.dialog.context to be an RxAppCompatActivity, and it
     * ends on that activity's DESTROY event.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.editText.requestFocus();
        this.dialog.editText.setSelection(this.dialog.editText.getText().toString().length());
        // open the keyboard shortly after the dialog is shown
        z.c(200L, TimeUnit.MILLISECONDS)
                .a(((RxAppCompatActivity) this.dialog.context).bindUntilEvent(ActivityEvent.DESTROY))
                .a(AndroidSchedulers.mainThread())
                .e(new ShowKeyboardConsumer(this));
    }
}
