package cn.com.bralavan.hayo.family.presenter;

import io.reactivex.functions.Consumer;

/**
 * Clears loading on failure so later searches are not refused.
 */
class FamilySearchErrorConsumer implements Consumer<Throwable> {
    final FamilySearchPresent presenter;

    FamilySearchErrorConsumer(FamilySearchPresent presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        presenter.loading = false;
    }
}
