/*
 * Handles each family update event by calling the find fragment presenter's loadMyFamily, ignoring
 * the event's contents.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.family.event.FamilyUpdateEvent;

import io.reactivex.functions.Consumer;

class FindFamilyUpdateConsumer implements Consumer<FamilyUpdateEvent> {

    final FindFragmentPresenter owner;

    FindFamilyUpdateConsumer(FindFragmentPresenter owner) {
        this.owner = owner;
    }

   @Override
    public void accept(FamilyUpdateEvent familyUpdateEvent) throws Exception {
       // Reloads on every event, with no check of what changed.
       owner.loadMyFamily();
    }

}
