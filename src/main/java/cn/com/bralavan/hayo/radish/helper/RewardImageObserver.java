/*
 * Receives the loaded prize image requested by PrizeAnimUiHelper.showPrize and passes it to
 * showRewardImage, which displays it and starts the reward animations.
 */
package cn.com.bralavan.hayo.radish.helper;

import android.graphics.drawable.Drawable;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class RewardImageObserver extends BeanObserver<Drawable> {
    final PrizeAnimUiHelper helper;

    RewardImageObserver(PrizeAnimUiHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        helper.showRewardImage(drawable);
    }

    @Override
    public void onErrorMsg(String errorMsg) {

    }
}
