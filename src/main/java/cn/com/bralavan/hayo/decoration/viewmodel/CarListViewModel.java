/*
 * Loads one store's cars page by page; getSingle combines the stored store id with the inherited
 * page and pageSize.
 */
package cn.com.bralavan.hayo.decoration.viewmodel;

import cn.com.bralavan.hayo.base.BaseListViewModel;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

import io.reactivex.Single;

import java.util.List;

public class CarListViewModel extends BaseListViewModel<CarInfo> {
    private String carStoreId;

    public void setStoreId(String storeId) {
        this.carStoreId = storeId;
    }

    @Override
    public Single<ServiceResult<List<CarInfo>>> getSingle() {
        // Long.parseLong throws NumberFormatException on a null or non-numeric id, so setStoreId
        // must run first.
        return CarModel.get().getStoreCarsV2(Long.parseLong(carStoreId), String.valueOf(page), String.valueOf(pageSize));
    }
}
