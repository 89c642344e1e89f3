/*
 * Supplies paged member lists of the current user's family to a ClearableView as Singles for the
 * caller to subscribe to. It also forwards kick-out and currency transfer requests. refresh resets
 * to page 1 and loadMore reuses pageIndex. Both fail at once when FamilyModel has no family, and
 * requestMembers fails with a waiting message while loading is set. A page result goes through
 * MemberListPageFunction and an error through MemberListErrorConsumer, and both are given this
 * presenter. onCreatePresenter creates the CompositeDisposable that holds the
 * FamilyMemberUpdateEvent subscription.
 */
package cn.com.bralavan.hayo.family.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.ClearableView;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_core.family.event.FamilyMemberUpdateEvent;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

public class FamilyMemberListPresenter extends BaseMvpPresenter<ClearableView> {

    private CompositeDisposable disposable;

    /**
     * This is the page loadMore sends. requestMembers stores each page it asks for here.
     */
    int pageIndex = 1;
    boolean loading = false;

    private void subscribeEvents() {
        // The subscription is added to disposable, which must already exist, and it ends when
        // onDestroyPresenter disposes it.
        RxBusUtils.subscribe(FamilyMemberUpdateEvent.class, disposable, new MemberUpdateConsumer(this));
    }

    public Single<RespFamilymember> loadMore() {
        FamilyInfo familyInfo = FamilyModel.Instance().getMyFamily();

        if (familyInfo == null) {
            // The missing family is reported through the Single's error path rather than thrown,
            // so the subscriber shows the message.
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_data_null)));
        }

        return requestMembers(familyInfo.getFamilyId(), pageIndex);
    }

    public Single<RespFamilymember> refresh() {
        FamilyInfo familyInfo = FamilyModel.Instance().getMyFamily();

        if (familyInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_data_null)));
        }

        // The reset happens after the family check, so pageIndex is left unchanged when there is
        // no family.
        pageIndex = 1;

        return requestMembers(familyInfo.getFamilyId(), pageIndex);
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
        disposable = new CompositeDisposable();
        subscribeEvents();
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (disposable != null) {
            disposable.dispose();
            disposable.dispose();
        }
    }

    private Single<RespFamilymember> requestMembers(String familyId, int pageIndex) {
        // While a request is pending, a second call gets an error Single with the waiting text and
        // no request is made.
        if (loading) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting)));
        }

        this.pageIndex = pageIndex;
        this.loading = true;
        // Asks for 20 members per page. The request is disposed when the presenter receives
        // DESTROY.
        return FamilyModel.Instance().loadFamilyMemberList(familyId, String.valueOf(this.pageIndex), String.valueOf(20))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new MemberListPageFunction(this))
                .doOnError(new MemberListErrorConsumer(this));
    }

    public FamilyInfo getMyFamily() {
        return FamilyModel.Instance().getMyFamily();
    }

    public Single<String> kickOut(FamilyMemberInfo memberInfo) {
        if (memberInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_no_member_information)));
        }

        return FamilyModel.Instance().kickOutFamily(String.valueOf(memberInfo.getUid()))
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }


    /**
     * memberInfo must be non-null, because its uid is read before any Single is made.
     */
    public Single<String> transferMoney(FamilyMemberInfo memberInfo, double money) {
        return FamilyModel.Instance().transferCurrency(String.valueOf(memberInfo.getUid()), money)
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

}
