/*
 * Rx consumer that loads the given avatar URL into the activity's background image each time it
 * receives a value; the Long itself is ignored.
 */
package cn.com.bralavan.hayo.ui.user;

import cn.com.bralavan.hayo.image.ImageLoader;

import io.reactivex.functions.Consumer;

class AvatarLoadConsumer implements Consumer<Long> {
    final UserInfoActivity activity;
    final String avatarUrl;

    AvatarLoadConsumer(UserInfoActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // With nobleVisible the avatar is shown unblurred and unanimated; otherwise it is
        // center-inside with blur value 30.
        if (activity.nobleVisible) {
            ImageLoader.loadImageNoAnimate(activity, avatarUrl, activity.mBinding.ivBackground);
        } else {
            ImageLoader.loadCenterInsideBlur(activity, avatarUrl, activity.mBinding.ivBackground, 30);
        }
    }
}
