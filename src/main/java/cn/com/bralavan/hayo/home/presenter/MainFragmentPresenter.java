/*
 * Manages the signed-in user's own room from the main screen and loads the screen's banner and
 * country list. The roomType field is the shared state: switchRoomType, requestRoomInfo and
 * quitRoomAndSwitch set it before their asynchronous calls, and handleRoomInfo compares against
 * it. handleRoomInfo and the message methods are package-private, so the callback classes in this
 * package that are built with this presenter can call them. EventBus registration in
 * onCreatePresenter is undone in onDestroyPresenter.
 */
package cn.com.bralavan.hayo.home.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.roomview.MainFragmentView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.HomeCountryInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.market_verify.event.MarketVerifyUpdateEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * Package cn.com.bralavan.hayo.home.presenter
 */
public class MainFragmentPresenter extends BaseMvpPresenter<MainFragmentView> {

    private final AvRoomModel avRoomModel = AvRoomModel.get();
    @Nullable
    private CompositeDisposable disposable;
    private int roomType = 3;
    HomeCountryInfo countryInfo;


    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        if (disposable == null) disposable = new CompositeDisposable();
        // Registers this instance so onMarketVerifyUpdateEvent receives posts. The matching
        // unregister in onDestroyPresenter stops EventBus from holding the presenter after
        // destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketVerifyUpdateEvent(MarketVerifyUpdateEvent event) {
        // Runs on the main thread. An empty list is shown first so stale countries are cleared
        // while loadCountryList fetches new ones.
        getMvpView().showCountryList(new ArrayList<>());
        loadCountryList();
    }

    public void switchRoomType(int roomType) {
        // A different type quits and reopens through quitRoomAndSwitch, while the same type only
        // exits the room through MainRoomIndexCallback. Example: with roomType 3,
        // switchRoomType(5) sets roomType to 5 and quits, while switchRoomType(3) only exits.
        if (this.roomType != roomType) {
            quitRoomAndSwitch(roomType);
        } else {
            this.roomType = roomType;
            avRoomModel.exitRoom(new MainRoomIndexCallback(this, roomType));
        }
    }

    public void requestRoomInfo(int roomType) {
        this.roomType = roomType;
        AvRoomModel.get().requestRoomInfoFromService(String.valueOf(AuthModel.get().getCurrentUid()), new MainRoomCallback(this));
    }

    void handleRoomInfo(RoomInfo info) {
        // No info reports onRoomNotCreated. A valid room of another type is quit and switched to
        // roomType, and a valid room of the same type is shown. An invalid room is opened again
        // with its own details. Example: roomType 3 and a valid room of type 5 call
        // quitRoomAndSwitch(3).
        if (info != null) {
            if (info.isValid()) {
                if (info.getType() != roomType) {
                    quitRoomAndSwitch(roomType);
                } else {
                    showRoom(info);
                }
            } else {
                openRoom2(info);
            }
        } else {
            getMvpView().onRoomNotCreated(roomType);
        }
    }

    void showErrorMessage(String error) {
        // onRoomResult codes used in this class are 1 with a RoomInfo, 3 with a message and 4 with
        // a RoomInfo; both message methods send 3.
        getMvpView().onRoomResult(3, error);
    }

    void showMessage(String msg) {
        getMvpView().onRoomResult(3, msg);
    }

    private void showRoom(RoomInfo info) {
        getMvpView().onRoomResult(1, info);
    }

    private void showRoomWarning(RoomInfo info) {
        getMvpView().onRoomResult(4, info);
    }

    private void quitRoomAndSwitch(int newRoomType) {
        // Set before the asynchronous quit so that handleRoomInfo, and anything called later,
        // compares against the new type.
        roomType = newRoomType;
        AvRoomModel.get().quitRoomForOurService(new MainStringCallback(this, newRoomType));
    }

    @SuppressLint("CheckResult")
    private void openRoom2(RoomInfo roomInfo) {
        // Opens with the current roomType, not the type stored in roomInfo, and tagId is turned
        // into a string by concatenation.
        AvRoomModel.get().openRoom(AuthModel.get().getCurrentUid(), roomType, roomInfo.getAvatar(), roomInfo.getTitle(), roomInfo.tagId + "", roomInfo.getCountryId(), roomInfo.getCountryPic(), roomInfo.getRoomDesc(), roomInfo.getBackPic(), null)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (throwable != null) {
                        showErrorMessage(throwable.getMessage());
                    } else {
                        //说明是直接打开房间
                        if (result != null && result.isSuccess()) {
                            showRoom(result.getData());
                        } else if (result != null && !result.isSuccess()) {
                            // Code 1500 is the one failure routed to showRoomWarning with the
                            // returned data. A null result with no throwable falls through to the
                            // unknown_error string.
                            if (result.getCode() == 1500) {
                                showRoomWarning(result.getData());
                            } else {
                                showErrorMessage(result.getError());
                            }
                        } else {
                            showErrorMessage(BasicConfig.INSTANCE.getString(R.string.unknown_error));
                        }
                    }
                });
    }

    public void loadBanner() {
        // Both loaders end at DESTROY and leave the results to their observer classes.
        HomeModel.get().getHomeBanner().compose(bindUntilEvent(PresenterEvent.DESTROY)).subscribe(new MainBannerObserver(this));
    }

    public void loadCountryList() {
        HomeModel.get().getHomeCountryList().compose(bindUntilEvent(PresenterEvent.DESTROY)).subscribe(new MainCountryObserver(this));
    }

    public HomeCountryInfo getCountryInfo() {
        return countryInfo;
    }

    @Override
    public MainFragmentView getMvpView() {
        if (super.getMvpView() == null) {
            return new MainFragmentView.EmptyView();
        }
        return super.getMvpView();
    }
}
