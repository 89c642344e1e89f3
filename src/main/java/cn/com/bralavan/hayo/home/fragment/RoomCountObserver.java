/*
 * Adds up the integers emitted by the request observers and disposes its own subscription once the
 * total reaches exactly 2. Errors and completion are ignored.
 */
package cn.com.bralavan.hayo.home.fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <p> 两个请求都完成后取消订阅
 *
 */

class RoomCountObserver implements Observer<Integer> {

    final FindFragment fragment;
    Disposable disposable;
    int count;

    RoomCountObserver(FindFragment fragment) {
        this.fragment = fragment;
        this.count = 0;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        // The fragment's composite disposable also tracks this subscription, so clearing that
        // composite ends it even if the count never reaches 2.
        fragment.mCompositeDisposable.add(d);
    }

    @Override
    public void onNext(Integer number) {
        this.count += number;
        if (this.count == 2) {
            disposable.dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

}
