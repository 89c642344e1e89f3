/*
 * Handles the error path of the badge list request: every Throwable the stream emits is dropped
 * and the fragment shows its no-data state.
 */
package cn.com.bralavan.hayo.badge.list;

import io.reactivex.functions.Consumer;

class BadgeListErrorConsumer implements Consumer<Throwable> {
    final BadgeListFragment fragment;

    BadgeListErrorConsumer(BadgeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        fragment.showNoData();
    }
}
