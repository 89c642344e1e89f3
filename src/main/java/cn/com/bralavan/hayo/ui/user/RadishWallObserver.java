/*
 * Passes the radish wall list to the fragment's showRadishWall. On error it passes null, which
 * showRadishWall treats like an empty list and hides the radish section. The subscription itself
 * is ignored.
 */
package cn.com.bralavan.hayo.ui.user;

import com.dratavan.xchat_android_core.user.bean.RadishWallInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class RadishWallObserver implements SingleObserver<List<RadishWallInfo>> {

    final UserGiftWallFragment fragment;

    RadishWallObserver(UserGiftWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<RadishWallInfo> wallInfos) {
        fragment.showRadishWall(wallInfos);
    }

    @Override
    public void onError(Throwable e) {
        fragment.showRadishWall(null);
    }
}
