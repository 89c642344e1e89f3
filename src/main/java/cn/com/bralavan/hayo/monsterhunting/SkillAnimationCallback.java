/*
 * When the skill animation finishes, this runs the base finish handling and then posts a
 * MonsterEvent built with 3 to the MonsterAnimator processor.
 */
package cn.com.bralavan.hayo.monsterhunting;

import cn.com.bralavan.hayo.svga.callback.SvgaPlayCallback;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterEvent;

class SkillAnimationCallback extends SvgaPlayCallback {
    final MonsterHuntingSvgaManager manager;

    SkillAnimationCallback(MonsterHuntingSvgaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinished() {
        super.onFinished();
        MonsterEvent event = new MonsterEvent(3);
        MonsterAnimator.getInstance().getProcessor().onNext(event);
    }
}
