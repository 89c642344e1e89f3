/*
 * Drives the main screen's own-room flow and its country list for a NewMainFragmentView.
 * requestRoomInfo and changeRoomType first record the wanted room type in roomType, then call
 * AvRoomModel with callback objects from this package. dispatchRoomInfo is how those callbacks
 * reach handleRoomInfo. handleRoomInfo either shows the room, quits it when its type differs, or
 * opens a new one through openRoom3. Every outcome reaches the view as onRoomMessage with a
 * numeric code, or as onRoomNotExist. The country list is fetched by loadCountryList and fetched
 * again on each MarketVerifyUpdateEvent, which is received only between onCreatePresenter and
 * onDestroyPresenter.
 */
package cn.com.bralavan.hayo.home.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.mvp.view.NewMainFragmentView;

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

public class NewMainFragmentPresenter extends BaseMvpPresenter<NewMainFragmentView> {
    /**
     * Room type of the current request; starts at 3 and is overwritten before each model call, so
     * handleRoomInfo compares against and opens with the last requested type.
     */
    private int roomType = 3;
    private boolean hasLoaded = false;
    private final AvRoomModel roomModel = AvRoomModel.get();
    HomeCountryInfo countryInfo;
    private ToggleListener listener;

    /**
     * The new type is stored before the quit request, and the quit reply goes to
     * NewMainStringCallback together with that type.
     */
    private void quitCurrentRoom(int type) {
        this.roomType = type;
        AvRoomModel.get().quitRoomForOurService(new NewMainStringCallback(this, type));
    }

    /**
     * A different type leaves the current room through quitRoomForOurService; the same type exits
     * through exitRoom instead, and NewMainRoomIndexCallback handles that reply.
     */
    public void changeRoomType(int type) {
        if (roomType != type) {
            quitCurrentRoom(type);
        } else {
            roomType = type;
            roomModel.exitRoom(new NewMainRoomIndexCallback(this, type));
        }
    }

    public void requestRoomInfo(int type) {
        roomType = type;
        // Looks up the logged-in user's room, passing the uid as a decimal string;
        // NewMainRoomCallback receives the reply.
        AvRoomModel.get().requestRoomInfoFromService(String.valueOf(AuthModel.get().getCurrentUid()), new NewMainRoomCallback(this));
    }
    /**
     * Created in onCreatePresenter and disposed and cleared in onDestroyPresenter, so a later
     * create makes a fresh one.
     */
    private CompositeDisposable disposable;

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        // Must be paired with the unregister in onDestroyPresenter; EventBus rejects a second
        // registration of the same subscriber, so creation cannot run twice without a destroy in
        // between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        listener = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketVerifyUpdateEvent(MarketVerifyUpdateEvent event) {
        // The view's list is emptied first, so old countries are not shown while the new list
        // loads.
        getMvpView().setCountryList(new ArrayList<>());
        loadCountryList();
    }

    /* ******************************************** Public methods ****************************************************/

    @Override
    public NewMainFragmentView getMvpView() {
        // With no view attached, a new EmptyView is returned, so the result handlers can call the
        // view without null checks after the fragment is gone.
        if (super.getMvpView() == null) {
            return new NewMainFragmentView.EmptyView();
        }

        return super.getMvpView();
    }

    // Bridges for the callback classes of this package, which cannot reach the private handlers.
    static void dispatchRoomInfo(NewMainFragmentPresenter presenter, RoomInfo roomInfo) {
        presenter.handleRoomInfo(roomInfo);
    }

    static void dispatchMessage(NewMainFragmentPresenter presenter, String msg) {
        presenter.showMessage(msg);
    }

    /* ************************************** Private methods *********************************************************/

    /**
     * On room info result.
     *
     * @param roomInfo RoomInfo
     */
    private void showRoom(RoomInfo roomInfo) {
        // Codes sent to onRoomMessage: 1 carries a RoomInfo to show, 3 carries a message text, and
        // 4 carries a RoomInfo for the detail case.
        getMvpView().onRoomMessage(1, roomInfo);
    }


    private void showErrorMessage(String errorMsg) {
        getMvpView().onRoomMessage(3, errorMsg);
    }

    private void showMessage(String msg) {
        getMvpView().onRoomMessage(3, msg);
    }

    private void showRoomDetail(RoomInfo roomInfo) {
        getMvpView().onRoomMessage(4, roomInfo);
    }


    /**
     * Null means the user has no room, and this is reported with the requested type. A valid room
     * whose type differs from roomType is left through quitCurrentRoom(roomType) and not shown;
     * for example, roomType 3 with a valid room of type 1 starts a quit. A room that is not valid
     * is opened again by openRoom3 with its stored settings.
     */
    private void handleRoomInfo(RoomInfo roomInfo) {
        if (null != roomInfo) {
            if (roomInfo.isValid()) {
                if (roomInfo.getType() != roomType) {
                    quitCurrentRoom(roomType);
                } else {
                    getMvpView().onRoomMessage(1, roomInfo);
                }
            } else {
                openRoom3(roomInfo);
            }
        } else {
            getMvpView().onRoomNotExist(roomType);
        }
    }

    @SuppressLint("CheckResult")
    private void openRoom3(RoomInfo roomInfo) {
        // Opens a room for the current uid with the requested type, reusing the avatar, title,
        // tag, country, description and background of the given RoomInfo; the tag id is sent as a
        // string.
        AvRoomModel.get().openRoom(AuthModel.get().getCurrentUid(), roomType,
                roomInfo.getAvatar(),
                roomInfo.getTitle(),
                String.valueOf(roomInfo.tagId),
                roomInfo.getCountryId(),
                roomInfo.getCountryPic(),
                roomInfo.getRoomDesc(),
                roomInfo.getBackPic(),
                null)
                .compose(bindToLifecycle()).subscribe((aVRoomResponse, throwable) -> {
            // An error shows its message with code 3. Success shows the returned room with code 1.
            // A failed response with code 1500 passes its data with code 4, and any other failure
            // shows the server error. A null response shows the unknown_error string.
            if (throwable != null) {
                showErrorMessage(throwable.getMessage());
                return;
            }
            if (aVRoomResponse != null && aVRoomResponse.isSuccess()) {
                showRoom(aVRoomResponse.getData());
            } else if (aVRoomResponse != null && !aVRoomResponse.isSuccess()) {
                if (aVRoomResponse.getCode() == 1500) {
                    showRoomDetail(aVRoomResponse.getData());
                } else {
                    showErrorMessage(aVRoomResponse.getError());
                }
            } else {
                showErrorMessage(BasicConfig.INSTANCE.getString(R.string.unknown_error));
            }
        });
    }

    public void loadCountryList() {
        // Bound until the DESTROY event, so no reply is delivered after destruction;
        // NewMainCountryObserver handles the result.
        HomeModel.get().getHomeCountryList().compose(bindUntilEvent(PresenterEvent.DESTROY)).subscribe(new NewMainCountryObserver(this));
    }

    public static interface ToggleListener {
        public void onToggle(boolean isOpen);
    }
}
