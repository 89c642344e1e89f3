/*
 * Supplies pages of KTV rooms to a ListPresenter, which is given this presenter as its data
 * source.
 */
package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.list.ListPresenter;

import com.dratavan.xchat_android_core.home.bean.KTVRoom;
import com.dratavan.xchat_android_core.home.model.HomeModel;

import io.reactivex.Single;

import java.util.List;

/**
 * <p>
 * Package cn.com.bralavan.hayo.home.presenter
 */

public class HottestKTVRoomFragmentPresenter extends BaseMvpPresenter<com.dratavan.xchat_android_library.base.MvpView>
        implements ListPresenter.ListDataSource<List<KTVRoom>> {

    ListPresenter<List<KTVRoom>> ktvLoader = new ListPresenter<>(this);

    @Override
    public Single<List<KTVRoom>> loadPage(final int page) {
        // The page number goes through unchanged as a string, alongside the fixed values 10 and 2,
        // and the Single is bound to the presenter lifecycle.
        return HomeModel.get().loadKTVList(page + "", 10 + "", 2 + "")
                .compose(bindToLifecycle());
    }
}
