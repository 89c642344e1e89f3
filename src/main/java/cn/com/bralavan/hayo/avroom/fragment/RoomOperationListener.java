/*
 * Carries out the entries of the room operation dialog for the fragment behind
 * BottomActionListener. Most entries just open another screen with the fragment's context. The
 * gift effect entry flips a flag on AvRoomDataManager, toasts the new state and posts a
 * HasAnimationEffect event. The public screen entry toggles the room's screen state through
 * AvRoomModel and then IMNetEaseManager. Report and public screen do nothing when no current room
 * is set.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.RoomManagerListActivity;
import cn.com.bralavan.hayo.avroom.activity.RoomSettingActivity;
import cn.com.bralavan.hayo.avroom.dialog.RoomOperationDialog;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.queuing_mic.event.HasAnimationEffect;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

class RoomOperationListener implements RoomOperationDialog.OperationListener {
    final AvRoomGameFragment.BottomActionListener host;

    RoomOperationListener(AvRoomGameFragment.BottomActionListener host) {
        this.host = host;
    }

    @Override
    public void onGiftEffectClick() {
        // Both fields live on the shared AvRoomDataManager, so every reader of that singleton sees
        // the change.
        AvRoomDataManager.get().haveSelfChange = true;
        // A plain toggle: true becomes false and false becomes true, and the toast below reports
        // the new value.
        AvRoomDataManager.get().mIsNeedGiftEffect = !AvRoomDataManager.get().mIsNeedGiftEffect;
        ToastUtil.show(AvRoomDataManager.get().mIsNeedGiftEffect ? host.owner.getString(R.string.gift_effect_opened) : host.owner.getString(R.string.gift_effect_closed));
        // The event is built with no arguments, so subscribers on the default EventBus must read
        // the flag from AvRoomDataManager.
        EventBus.getDefault().post(new HasAnimationEffect());
    }

    @Override
    public void onReportClick() {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Without a current room there is no uid to report, so the click is ignored.
        if (mCurrentRoomInfo == null) {
            return;
        }
        ActivityNavigator.openReportPage(host.owner.mContext, mCurrentRoomInfo.getUid());
    }

    @Override
    public void onBackgroundClick() {
        CommonWebViewActivity.start(host.owner.mContext, UriProvider.getRoomBg());
    }

    @Override
    public void onAdminClick() {
        RoomManagerListActivity.start(host.owner.mContext);
    }

    @Override
    public void onPublicScreenClick() {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null) {
            return;
        }
        // The request sends the inverse of the current flag, so a room whose screen is closed is
        // asked to open it, and the reverse.
        AvRoomModel.get().closeScreen(mCurrentRoomInfo.getRoomId(), !mCurrentRoomInfo.isCloseScreen())
                .compose(host.owner.bindToLifecycle())
                .flatMap(roomInfo -> IMNetEaseManager.get().closeOpenScreen(roomInfo.getRoomId(), roomInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    @Override
    public void onShareClick() {
        host.owner.parentHost.showShareDialog();
    }

    @Override
    public void onSettingClick() {
        RoomSettingActivity.start(host.owner.mContext);
    }
}
