/*
 * Handles the car list request for a DecorationCarFragment: after the base observer's accept runs,
 * it clears the fragment's loading flag so that its next loadData call goes through.
 */
package cn.com.bralavan.hayo.decoration.view;

import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

import java.util.List;

class CarListObserver extends DontWarnObserver<List<CarInfo>> {
    final DecorationCarFragment owner;

    CarListObserver(DecorationCarFragment fragment) {
        owner = fragment;
    }

    @Override
    public void accept(List<CarInfo> o, String msg) {
        super.accept(o, msg);
        owner.loading = false;
    }
}
