/*
 * Forwards the magic wall list to the fragment's showMagicWall. An error message is dropped, so a
 * failed request leaves the magic section as it was.
 */
package cn.com.bralavan.hayo.ui.user;

import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

class MagicWallObserver extends BeanObserver<List<MagicInfo>> {

    final UserGiftWallFragment fragment;

    MagicWallObserver(UserGiftWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<MagicInfo> magicInfos) {
        fragment.showMagicWall(magicInfos);
    }

    @Override
    public void onErrorMsg(String msg) {
    }
}
