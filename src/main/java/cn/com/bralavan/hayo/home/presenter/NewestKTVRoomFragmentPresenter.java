/*
 * Supplies pages of KTV rooms to ktvLoader, the ListPresenter that takes this presenter as its
 * data source.
 */
package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.presenter.ListPresenter;

import com.dratavan.xchat_android_core.home.bean.KTVRoom;
import com.dratavan.xchat_android_core.home.model.HomeModel;

import io.reactivex.Single;

import java.util.List;

public class NewestKTVRoomFragmentPresenter extends BaseMvpPresenter<com.dratavan.xchat_android_library.base.MvpView> implements ListPresenter.ListDataSource<List<KTVRoom>>{
    ListPresenter<List<KTVRoom>> ktvLoader = new ListPresenter<>(this);

    @Override
    public Single<List<KTVRoom>> loadData(int index) {
        // Ten rooms per page, with all three arguments sent as strings; the request is tied to the
        // presenter through bindToLifecycle.
        return HomeModel.get().loadKTVList(String.valueOf(index),String.valueOf(10), String.valueOf(1)).compose(bindToLifecycle());
    }
}
