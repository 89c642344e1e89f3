/*
 * Contract the car list uses to reach its host: buyCar starts a purchase for a car, and
 * takeRefreshFlag reports a pending reload and clears it.
 */
package cn.com.bralavan.hayo.decoration.view;

import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * 选中车饰的监听
 */
public interface CarSelectionListener extends MvpView {

    void buyCar(CarInfo decorationInfo);

    boolean takeRefreshFlag();
}
