/*
 * Drives a discovery screen: it loads the page data for the signed-in user, a list of new users, a
 * family ranking and the user's own family, and passes each to the FindView. Page data is handed
 * to a FindInfoObserver built with this presenter; showFindInfo and showError are package-private,
 * so classes in this package can call them. Family updates come from the Rx bus through a
 * FindFamilyUpdateConsumer registered on the disposable that onCreatePresenter creates and
 * onDestroyPresenter disposes. The last page data and family are kept in fields for the getters.
 */
package cn.com.bralavan.hayo.home.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.roomview.FindView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.response.RankingFamilyInfo;
import com.dratavan.xchat_android_core.family.event.FamilyUpdateEvent;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.home.bean.FindInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * <p>
 * Package cn.com.bralavan.hayo.home.presenter
 */

public class FindFragmentPresenter extends BaseMvpPresenter<FindView> {

    private FindInfo findInfo;
    @Nullable
    private CompositeDisposable disposable;
    private FamilyInfo myFamily = null;

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        disposable = new CompositeDisposable();
        subscribeFamilyUpdates();
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    void showFindInfo(FindInfo findInfo1) {
        // The data is cached even when no view is attached, so getFindInfo still returns it after
        // the view detaches.
        this.findInfo = findInfo1;
        if (getMvpView() != null) {
            getMvpView().showFindInfo(this.findInfo);
        }
    }

    public FindInfo getFindInfo() {
        return findInfo;
    }

    public void loadFindPage() {
        long currentUid = AuthModel.get().getCurrentUid();
        // A uid of zero or below counts as no signed-in user, and it is reported through showError
        // with the no_uid_found string instead of sending a request.
        if (currentUid > 0) {
            HomeModel.get().loadFindPageV2(String.valueOf(currentUid))
                    .compose(bindToLifecycle())
                    .subscribe(new FindInfoObserver(this));
        } else {
            showError(BasicConfig.INSTANCE.getString(R.string.no_uid_found));
        }
    }

    void showError(String msg) {
        if (getMvpView() != null) {
            getMvpView().showError(msg);
        }
    }

    @SuppressLint("CheckResult")
    public void loadNewUsers() {
        HomeModel.get().loadNewUserList("1", "3")
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((list, throwable) -> {
                    if (getMvpView() == null) {
                        return;
                    }
                    if (throwable == null) {
                        getMvpView().showNewUsers(list);
                    } else {
                        getMvpView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * 家族排行
     */
    public Single<List<RankingFamilyInfo>> loadFamilyRanking() {
        // Only builds the Single, and nothing is requested until the caller subscribes. The stream
        // is bound to end at DESTROY before each response goes through FamilyRankListMapper.
        return FamilyModel.Instance()
                .loadFamilyRankingList(1, String.valueOf(1), String.valueOf(6))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new FamilyRankListMapper(this));
    }

    public FamilyInfo getMyFamily4() {
        // Null until loadMyFamily has run.
        return myFamily;
    }

    private void subscribeFamilyUpdates() {

        RxBusUtils.subscribe(FamilyUpdateEvent.class, disposable, new FindFamilyUpdateConsumer(this));
    }

    public void loadMyFamily() {
        myFamily = FamilyModel.Instance().getMyFamily();
        getMvpView().showMyFamily(myFamily);
    }
}
