/*
 * Backs the family home screen. It keeps the family shown in familyInfo and listens for currency,
 * family and member update events from onCreatePresenter until onDestroyPresenter. Join, exit,
 * group, invite and creation-notice requests go to FamilyModel as Singles cut off at the destroy
 * event. Home-info loads and group joins are passed through mappers that receive this presenter.
 */
package cn.com.bralavan.hayo.family.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.view.FamilyHomeView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.event.FamilyCurrencyUpdateEvent;
import com.dratavan.xchat_android_core.family.event.FamilyMemberUpdateEvent;
import com.dratavan.xchat_android_core.family.event.FamilyUpdateEvent;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

public class FamilyHomePresenter extends BaseMvpPresenter<FamilyHomeView> {
    /**
     * applyToJoin reads this field for the family id, so the family must be loaded into it before
     * a join request.
     */
    FamilyInfo familyInfo;

    private CompositeDisposable disposable;

    private void bindEvents() {
        RxBusUtils.subscribe(FamilyCurrencyUpdateEvent.class, disposable, new FamilyHomeCurrencyUpdateConsumer(this));
        RxBusUtils.subscribe(FamilyUpdateEvent.class, disposable, new FamilyUpdateConsumer(this));
        RxBusUtils.subscribe(FamilyMemberUpdateEvent.class, disposable, new FamilyMemberUpdateConsumer(this));
    }

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        // The container is created before bindEvents because all three RxBus subscriptions are
        // added to it.
        disposable = new CompositeDisposable();
        bindEvents();
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();

        // Disposing drops every event subscription at once; the null check keeps a second destroy
        // harmless.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public Single<String> applyToJoin(String postscript) {
        // With no family loaded, an error Single is returned at once and nothing is sent.
        if (familyInfo == null) {
            return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.family_data_null)));
        }

        return FamilyModel.Instance()
                .applyJoinFamily(familyInfo.getFamilyId(), postscript)
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    public Single<String> exitFamily2() {
        return FamilyModel.Instance()
                .exitFamily()
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    public Single<FamilyInfo> loadHomeInfo(String familyId) {
        return FamilyModel.Instance()
                .loadFamilyHomeInfo(familyId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new FamilyInfoMapper(this));
    }

    public Single<String> joinGroup(String familyId, String groupId) {
        return FamilyModel.Instance()
                .joinFamilyGroup(familyId, groupId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new FamilyRefreshMapper(this));
    }

    /**
     * The numeric user id is sent as its decimal string.
     */
    public Single<String> inviteUser(long id) {
        return FamilyModel.Instance()
                .inviteIntoFamily(String.valueOf(id))
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    /**
     * Uses the signed-in user's uid and hands the outcome to FamilyHomeResultObserver.
     */
    public void noticeFamilyCreated(String familyId) {
        sendCreateNotice(familyId, AuthModel.get().getCurrentUid())
                .subscribe(new FamilyHomeResultObserver(this));
    }

    public Single<Boolean> sendCreateNotice(String familyId, long uid) {
        return FamilyModel.Instance()
                .familyCreateSuccessNotice(familyId, uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(result -> {
                    // A missing response body becomes a network error message.
                    if (result == null) {
                        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.netword_error)));
                    }

                    // Data is emitted only when the response is successful and carries data; a
                    // success flag with null data still fails, with the server's message.
                    if (result.isSuccess() && result.getData() != null) {
                        return Single.just(result.getData());
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }
}
