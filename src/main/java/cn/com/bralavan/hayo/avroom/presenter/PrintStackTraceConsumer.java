/*
 * Prints the stack trace of each error from the online member count request made by
 * OnlineCountObserver.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import io.reactivex.functions.Consumer;

class PrintStackTraceConsumer implements Consumer<Throwable> {
    final OnlineCountObserver owner;

    PrintStackTraceConsumer(OnlineCountObserver owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        e.printStackTrace();
    }
}
