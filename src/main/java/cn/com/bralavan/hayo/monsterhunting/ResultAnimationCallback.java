/*
 * When the result animation finishes, this runs the base finish handling and then posts a
 * MonsterEvent built with 2 to the MonsterAnimator processor.
 */
package cn.com.bralavan.hayo.monsterhunting;

import cn.com.bralavan.hayo.svga.callback.SvgaPlayCallback;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterEvent;

class ResultAnimationCallback extends SvgaPlayCallback {
    final MonsterHuntingSvgaManager manager;

    ResultAnimationCallback(MonsterHuntingSvgaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinished() {
        super.onFinished();
        MonsterEvent event = new MonsterEvent(2);
        MonsterAnimator.getInstance().getProcessor().onNext(event);
    }
}
