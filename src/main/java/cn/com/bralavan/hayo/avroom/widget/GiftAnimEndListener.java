/*
 * Ties one pooled SVGA view's animation to a monster attack. The view is made visible when the
 * animation starts. When the animation ends, the view goes back to the gift view's pool, the
 * attack's sequence is dropped from the pending set, and a room event with code 42 carrying the
 * attack is published on the chat room event stream.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;

class GiftAnimEndListener extends AnimatorListenerAdapter {

    GiftAnimEndListener(GiftV2View view, SVGAImageView view1, MonsterAttackInfo monsterattackinfo) {
        super();
        giftView = view;
        svgaView = view1;
        attackInfo = monsterattackinfo;
    }

    public void onAnimationEnd(Animator animator) {
        giftView.svgaPool.returnObject(svgaView);
        // Boxing with Integer.valueOf picks remove(Object), by value, if the collection is a List,
        // rather than remove(int) by index.
        giftView.pendingMonsterAttacks.remove(Integer.valueOf(attackInfo.getSequence()));
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(
                (new RoomEvent()).setEvent(42).setMonsterAttackReceiveInfo(attackInfo));
    }

    public void onAnimationStart(Animator animator) {
        svgaView.setVisibility(View.VISIBLE);
    }

    final MonsterAttackInfo attackInfo;
    final GiftV2View giftView;
    final SVGAImageView svgaView;
}
