/*
 * Routes the AuthModel phone-binding check started by JewelFragment's withdraw button: success
 * calls onBindCheckPassed, ignoring the value, and failure calls onBindCheckFailed with the
 * throwable's message.
 */
package cn.com.bralavan.hayo.ui.wallet;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class JewelFragmentObserver implements SingleObserver<String> {

    final JewelFragment jewelFragment;

    JewelFragmentObserver(JewelFragment jewelFragment) {
        this.jewelFragment = jewelFragment;
    }

    @Override
    public void onSubscribe(Disposable disposable) {}

    @Override
    public void onError(Throwable throwable) {
        jewelFragment.onBindCheckFailed(throwable.getMessage());
    }

    @Override
    public void onSuccess(String s) {
        jewelFragment.onBindCheckPassed();
    }
}
