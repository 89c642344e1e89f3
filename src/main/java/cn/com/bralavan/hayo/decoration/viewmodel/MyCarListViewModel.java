/*
 * Fetches the signed-in user's cars for the list base class; the request takes no page arguments,
 * so the inherited page and pageSize play no part here.
 */
package cn.com.bralavan.hayo.decoration.viewmodel;

import cn.com.bralavan.hayo.base.BaseListViewModel;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

import io.reactivex.Single;

import java.util.List;

public class MyCarListViewModel extends BaseListViewModel<CarInfo> {
    @Override
    public Single<ServiceResult<List<CarInfo>>> getSingle() {
        return CarModel.get().getMyCars();
    }
}
