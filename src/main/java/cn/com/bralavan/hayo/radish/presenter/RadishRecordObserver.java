/*
 * Receives the single result of a record request and passes it to the presenter's view if one is
 * still attached: a successful result delivers its data, an unsuccessful one its error text, and a
 * stream error its message.
 */
package cn.com.bralavan.hayo.radish.presenter;

import com.dratavan.xchat_android_core.radish.RadishRecordResult;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class RadishRecordObserver implements SingleObserver<RadishRecordResult> {

    final RadishRecordFrgPresenter presenter;

    RadishRecordObserver(RadishRecordFrgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // no-op
    }

    @Override
    public void onSuccess(RadishRecordResult t) {
        // A null result matches neither branch and is dropped without the view being told.
        if (t != null && t.isSuccess()) {
            if (presenter.mMvpView != null) {
                presenter.mMvpView.onRecordsLoaded(t.getData());
            }
        } else if (t != null) {
            if (presenter.mMvpView != null) {
                presenter.mMvpView.onRecordsFailed(t.getError());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.onRecordsFailed(e.getMessage());
        }
    }
}
