/*
 * Observer for the closePk request started by CreatePkRecordDialogListener. Success toasts the
 * returned text, dismisses the waiting dialog and finishes the activity. Failure toasts the error
 * and dismisses the dialog without leaving.
 */
package cn.com.bralavan.hayo.avroom.activity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class CreatePkFromRecordObserver implements SingleObserver<String> {
    final CreatePkRecordDialogListener listener;

    CreatePkFromRecordObserver(CreatePkRecordDialogListener createPkRecordDialogListener) {
        this.listener = createPkRecordDialogListener;
    }

    @Override
    public void onSuccess(String str) {
        this.listener.activity.toast(str);
        this.listener.activity.getDialogManager().dismissDialog();
        this.listener.activity.finish();
    }

    @Override
    public void onError(Throwable th) {
        this.listener.activity.toast(th.getMessage());
        this.listener.activity.getDialogManager().dismissDialog();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The subscription joins the activity's mCompositeDisposable, as the other PK observers
        // do.
        this.listener.activity.mCompositeDisposable.add(disposable);
    }
}
