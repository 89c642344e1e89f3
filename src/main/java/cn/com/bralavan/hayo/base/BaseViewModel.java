package cn.com.bralavan.hayo.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screens' data holders (team, game, decoration, monster): keeps their requests so
 * the owner can cancel them all when it goes away.
 */
public class BaseViewModel {

    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Cancels every request still running.
     */
    public void clear() {
        mCompositeDisposable.clear();
    }
}
