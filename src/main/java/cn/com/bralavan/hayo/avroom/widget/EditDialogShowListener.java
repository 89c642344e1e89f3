/*
 * Prepares the input dialog each time it appears. It focuses the edit text and moves the cursor
 * after the last character, then opens the soft keyboard 200 ms later through
 * ShowKeyboardConsumer.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.DialogInterface;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

class EditDialogShowListener implements DialogInterface.OnShowListener {
    final InputEditDialog dialog;

    EditDialogShowListener(InputEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The onShow parameter shadows the field, so this.dialog names the InputEditDialog. Its
        // context is cast to RxAppCompatActivity below, so the dialog must be built with such an
        // activity. The timer is bound to that activity's destroy event, and its tick is moved to
        // the main thread before the keyboard opens.
        this.dialog.editText.requestFocus();
        this.dialog.editText.setSelection(this.dialog.editText.getText().toString().length());
        // open the keyboard shortly after the dialog is shown
        Single.timer(200L, TimeUnit.MILLISECONDS)
                .compose(((RxAppCompatActivity) this.dialog.context).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowKeyboardConsumer(this));
    }
}
