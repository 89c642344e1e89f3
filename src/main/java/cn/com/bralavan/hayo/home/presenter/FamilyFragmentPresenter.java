/*
 * Keeps a family screen in step with the user's own family. On create it opens a
 * CompositeDisposable and subscribes to FamilyUpdateEvent on the Rx bus through a
 * FamilyUpdateConsumer built with this presenter. On destroy it disposes that subscription and
 * drops the container. loadMyFamily reads the family held by FamilyModel and hands it to the view.
 */
package cn.com.bralavan.hayo.home.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.roomview.FamilyView;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.event.FamilyUpdateEvent;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * <p>
 * Package cn.com.bralavan.hayo.home.presenter
 */

public class FamilyFragmentPresenter extends BaseMvpPresenter<FamilyView> {

    @Nullable
    private CompositeDisposable compositeDisposable;
    private FamilyInfo familyInfo = null;

    public FamilyFragmentPresenter() {
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        // Created before subscribeFamilyUpdates runs, because that call passes this container to
        // RxBusUtils.
        compositeDisposable = new CompositeDisposable();
        subscribeFamilyUpdates();
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    public void loadMyFamily() {
        familyInfo = FamilyModel.Instance().getMyFamily();
        // The view is used without a null check, so this must run while a view is attached.
        getMvpView().showMyFamily(familyInfo);
    }

    @Override
    public void onResumePresenter() {
        super.onResumePresenter();
        Logger.e("onResumePresenter     ~~~");
    }

    private void subscribeFamilyUpdates() {
        RxBusUtils.subscribe(FamilyUpdateEvent.class, compositeDisposable, new FamilyUpdateConsumer(this));
    }

}
