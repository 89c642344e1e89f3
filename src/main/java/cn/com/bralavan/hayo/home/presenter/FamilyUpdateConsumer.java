/*
 * Handles each family update event by calling the family fragment presenter's loadMyFamily,
 * ignoring the event's contents.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.family.event.FamilyUpdateEvent;

import io.reactivex.functions.Consumer;

class FamilyUpdateConsumer implements Consumer<FamilyUpdateEvent> {

    final FamilyFragmentPresenter owner;

    FamilyUpdateConsumer(FamilyFragmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(FamilyUpdateEvent event) throws Exception {
        // Reloads on every event, so several quick updates lead to several reloads.
        owner.loadMyFamily();
    }

}
