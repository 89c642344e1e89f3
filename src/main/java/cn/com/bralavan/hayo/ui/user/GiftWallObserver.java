/*
 * Forwards the gift wall request result to the fragment: a list goes to showGiftWall, and an error
 * message is shown as a toast through showError.
 */
package cn.com.bralavan.hayo.ui.user;

import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

class GiftWallObserver extends BeanObserver<List<GiftWallInfo>> {

    final UserGiftWallFragment fragment;

    GiftWallObserver(UserGiftWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<GiftWallInfo> giftWallInfos) {
        fragment.showGiftWall(giftWallInfos);
    }

    @Override
    public void onErrorMsg(String msg) {
        fragment.showError(msg);
    }
}
