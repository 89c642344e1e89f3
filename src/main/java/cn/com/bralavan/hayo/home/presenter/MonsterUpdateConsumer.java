/*
 * Forwards each MonsterUpdateEvent's monster list to RecommendFragmentPresenter.dispatchMonsters
 * for the presenter it was built with.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.monsterhunting.rxevent.MonsterUpdateEvent;

import io.reactivex.functions.Consumer;

class MonsterUpdateConsumer implements Consumer<MonsterUpdateEvent> {

    final RecommendFragmentPresenter presenter;

    MonsterUpdateConsumer(RecommendFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MonsterUpdateEvent event) throws Exception {
        RecommendFragmentPresenter.dispatchMonsters(presenter, event.getMonsterList());
    }

}
