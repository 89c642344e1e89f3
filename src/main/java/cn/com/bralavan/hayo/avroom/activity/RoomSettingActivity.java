/*
 * Shows the current voice room's settings and lets the room owner or an admin change them: cover,
 * name, tag, password lock, gift effects, screen, queue mode, pure mode, audio quality and
 * country. The room is read from the shared AvRoomDataManager.mCurrentRoomInfo on create and again
 * on each refresh, and drawn into the data-bound views. Clicks either open dialogs, whose listener
 * objects call back into updateRoom or saveRoomSettings, or run Rx requests directly. Edits go out
 * through RoomSettingModel, and the view callbacks redraw the switches. The waitingUpload flag
 * links the cover-image pick to the upload result, and the EventBus registration made in onCreate
 * is undone in onDestroy.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.ErbanTakePhotoActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.presenter.RoomSettingPresenter;
import cn.com.bralavan.hayo.avroom.widget.InputEditDialog;
import cn.com.bralavan.hayo.avroom.widget.RoomTagDialog;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.common.permission.PermissionActivity;
import cn.com.bralavan.hayo.databinding.RoomSettingsBindingBase;
import cn.com.bralavan.hayo.view.RoomOpView;
import cn.com.bralavan.hayo.ui.login.CountryActivity;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.donkingliang.labels.LabelsView;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.im.custom.bean.RoomNoticeAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.codec.CipherUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen whose presenter is created from the annotation; it also handles label clicks,
 * view clicks, RoomOpView callbacks and camera or gallery results.
 */
@CreatePresenter(RoomSettingPresenter.class)
public class RoomSettingActivity extends BaseMvpActivity<RoomOpView, RoomSettingPresenter>
        implements LabelsView.OnLabelClickListener, View.OnClickListener, RoomOpView, ErbanTakePhotoActivity.Callback {
    private LabelsView labelsView;

    private EditText pwdEdit;
    private RelativeLayout managerLayout;
    private RelativeLayout blackLayout;
    private RelativeLayout roomBgLayout;
    /**
     * Tag text shown on screen; it is set to "" when the room has none and is replaced by the
     * title of a clicked label.
     */
    private String roomTag;
    /**
     * Upload gate: only while this is true does a finished upload's URL get saved as the cover;
     * each click resets it.
     */
    private boolean waitingUpload = false;
    /**
     * Snapshot of the shared current room, reassigned in onCreate and refreshRoomInfo;
     * saveRoomSettings reads tagId, introduction, limit type and the gift-effect flag from it.
     */
    RoomInfo roomInfo;
    /**
     * When non-null, its id replaces roomInfo.tagId in the next save.
     */
    RoomSettingTabInfo selectedTab;
    /**
     * Read by onLabelClick only when non-empty, to map a label position to a tab.
     */
    private List<RoomSettingTabInfo> tabList;
    /**
     * Assigned in onCreate before initViews, because initViews and refreshRoomInfo both
     * dereference it.
     */
    RoomSettingsBindingBase binding;
    /**
     * Built at field creation with this activity, then handed to checkPermission each time the
     * camera is requested.
     */
    PermissionActivity.PermissionCallback permissionCallback = new TakePhotoPermissionListener(this);

    /**
     * Asks for the camera permission, with the given rationale string; the outcome goes to
     * permissionCallback rather than straight to the camera.
     */
    private void checkPermissionAndStartCamera() {
        checkPermission(permissionCallback, R.string.ask_camera, Manifest.permission.CAMERA);
    }

    /**
     * Each switch keeps its selected state and its lock icon in step. The screen switch is
     * inverted, so it is selected while the screen is not closed. Queue mode is read from
     * AvRoomDataManager, not from the roomInfo argument.
     */
    private void updateSwitches(RoomInfo roomInfo) {
        // 礼物特效
        binding.switchGift.setSelected(roomInfo.isHasAnimationEffect());
        binding.switchGift.setImageResource(roomInfo.isHasAnimationEffect() ? R.drawable.icon_room_set_lock_true : R.drawable.icon_room_set_lock_false);
        binding.switchScreen.setSelected(!roomInfo.isCloseScreen());
        binding.switchScreen.setImageResource(!roomInfo.isCloseScreen() ? R.drawable.icon_room_set_lock_true : R.drawable.icon_room_set_lock_false);
        // 排麦
        binding.switchQueuingMicroMode.setSelected(AvRoomDataManager.get().isQueuingMicro());
        binding.switchQueuingMicroMode.setImageResource(AvRoomDataManager.get().isQueuingMicro() ? R.drawable.icon_room_set_lock_true : R.drawable.icon_room_set_lock_false);
        // 纯净模式
        binding.switchRoomPureMode.setSelected(roomInfo.isPureMode());
        binding.switchRoomPureMode.setImageResource(roomInfo.isPureMode() ? R.drawable.icon_room_set_lock_true : R.drawable.icon_room_set_lock_false);
        // Reads the selection set just above, so it must stay after setSelected; for example, pure
        // mode on gives selected, so the tip is VISIBLE.
        binding.pureModeTip.setVisibility(binding.switchRoomPureMode.isSelected() ? View.VISIBLE : View.GONE);
    }


    /**
     * Needs binding to be set. Non-owners lose the background entry and the owner-only block
     * before the room data is drawn.
     */
    private void initViews() {
        pwdEdit = findViewById(R.id.pwd_edit);
        managerLayout = findViewById(R.id.manager_layout);
        blackLayout = findViewById(R.id.black_layout);
        roomBgLayout = findViewById(R.id.room_bg_layout);
        managerLayout.setOnClickListener(this);
        blackLayout.setOnClickListener(this);
        roomBgLayout.setOnClickListener(this);
        binding.switchAudioQuality.setOnCheckedChangeListener(new HighAudioQualityCheckListener(this));
        if (!AvRoomDataManager.get().isRoomOwner()) {
            roomBgLayout.setVisibility(View.GONE);
            binding.ownerOnlyLayout.setVisibility(View.GONE);
        }
        refreshRoomInfo();
    }

    /**
     * Returns without touching the views when there is no current room, so the previous values
     * stay on screen. It is called from initViews and on each chat-room event with code 10.
     */
    private void refreshRoomInfo() {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }

        roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        // 房间设置: 封面
        GlideApp.with(this)
                .load(roomInfo.getAvatar())
                .placeholder(R.drawable.default_cover)
                .transforms(new CenterCrop(), new RoundedCorners(8))
                .into(binding.ivAvatar);
        // The title is passed through getPrintableString before display rather than shown raw.
        binding.tvRoomName.setText(RegexUtil.getPrintableString(roomInfo.getTitle()));

        roomTag = roomInfo.getRoomTag();
        if (roomTag == null) {
            roomTag = "";
        }
        binding.tvRoomTag.setText(roomTag);
        // An audio quality of 2 checks the switch; any other value leaves it unchecked.
        // saveRoomSettings maps the checked state back to 2, and unchecked to 1.
        binding.switchAudioQuality.setChecked(roomInfo.getAudioQuality() == 2);

        // 房间设置: 密码相关
        if (TextUtils.isEmpty(roomInfo.getRoomPwd())) {
            binding.layoutPassword.setVisibility(View.GONE);
            binding.ivRoomLock.setSelected(false);
            // 未加锁
            binding.ivRoomLock.setImageResource(R.drawable.icon_room_set_lock_false);
        } else {
            //已经加锁
            binding.layoutPassword.setVisibility(View.VISIBLE);
            // The stored password is decrypted for display; if that throws, the panel stays
            // visible and the lock stays selected, but tvPassword keeps its old text.
            try {
                binding.tvPassword.setText(CipherUtil.decrypt(roomInfo.getRoomPwd()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.ivRoomLock.setSelected(true);
            binding.ivRoomLock.setImageResource(R.drawable.icon_room_set_lock_true);
        }

        updateSwitches(roomInfo);

        // 房间类型为 5 时隐藏部分设置
        if (roomInfo.getType() == 5) {
            binding.restrictedSettingLayout.setVisibility(View.GONE);
            binding.layoutPassword.setVisibility(View.GONE);
        }
        // Passes the raw country id string; showCountryName checks it before use.
        showCountryName(roomInfo.getCountryId(), roomInfo.getCountryPic());
    }

    /**
     * Opens the camera with this activity as callback, so the result comes back through
     * takeSuccess, takeCancel or takeFail.
     */
    final void takePhoto() {
        ErbanTakePhotoActivity.startCamera(this, this);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * Only the switches are redrawn here; the cover, name, tag and password views are left as they
     * are.
     */
    @Override
    public void onRoomInfoUpdated(RoomInfo roomInfo) {
        updateSwitches(roomInfo);
    }

    /**
     * The view argument is used only for its window token; nothing happens when there is no input
     * manager or it is not active.
     */
    public void hideKeyboard(View ctx) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(ctx.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 发送房间纯净模式改变消息通知
     */
    public void sendDisappearModeMessage(boolean open) {
        // Picks the open or close tip text from the flag and wraps it in a room notice attachment,
        // which is sent as a custom message to the current room.
        String tips = open ? this.getString(R.string.open_disappear_mode_msg) : this.getString(R.string.close_disappear_mode_msg);
        RoomMessageViewNoticeInfo roomMessageViewNoticeInfo = new RoomMessageViewNoticeInfo();
        roomMessageViewNoticeInfo.setTips(tips);
        RoomNoticeAttachment attachment = new RoomNoticeAttachment(20, 204);
        attachment.setRoomMessageViewNoticeInfo(roomMessageViewNoticeInfo);
        // The room id from AvRoomDataManager is converted to a string for the message builder.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(AvRoomDataManager.get().getRoomId()), attachment);
        // On success the sent message is added to the local list at once; on failure the error is
        // only printed.
        IMNetEaseManager.get().sendChatRoomMessage(message, false).subscribe((callback, throwable) -> {
            if (throwable != null) {
                throwable.printStackTrace();
            } else {
                IMNetEaseManager.get().addMessagesImmediately(callback);
            }
        });
    }

    /**
     * Handles only request code 1001 with RESULT_OK and a "data" extra. The country is saved
     * alone, with every other field null; for example, a CountryInfo whose id is 86 becomes
     * updateRoom(null, null, null, null, "86").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK && data.getSerializableExtra("data") != null) {
            CountryInfo countryInfo = (CountryInfo) data.getSerializableExtra("data");
            updateRoom(null, null, null, null, String.valueOf(countryInfo.getCountryId()));
        }
    }

    @Override
    public void onClick(View v) {
        // Resetting here means that clicking anything while an upload is still running causes
        // onUpload to discard the URL; the gallery button and takeSuccess set the flag again.
        waitingUpload = false;
        switch (v.getId()) {
            // 封面
            case R.id.layout_avatar:
                // The camera option goes through the permission check first; the gallery option
                // arms waitingUpload before opening the picker.
                DialogButton takePhoto = new DialogButton(getString(R.string.take_a_photo),
                        this::checkPermissionAndStartCamera);

                DialogButton fromAlbum = new DialogButton(getString(R.string.choose_from_photo_album), () -> {
                    waitingUpload = true;
                    ErbanTakePhotoActivity.startGalleryPick(this, this);
                });

                List<DialogButton> buttons = new ArrayList<>();
                buttons.add(takePhoto);
                buttons.add(fromAlbum);

                getDialogManager().showButtonListDialog(buttons, getString(R.string.cancel), false);
                break;
            //房间名
            case R.id.layout_room_name_edit:
                // Prefilled with the name currently shown; the callback is attached after show and
                // handles the edited name.
                InputEditDialog inputDialog = new InputEditDialog(this, 0, binding.tvRoomName.getText().toString());
                inputDialog.show();
                inputDialog.setCallback(new RoomNameChangeListener(this));
                break;
            //标签
            case R.id.layout_label:
                RoomTagDialog mDialog = new RoomTagDialog(this);
                mDialog.setOnTagSelectListener(new RoomTagSelectListener(this));
                mDialog.show();
                break;
            // 加锁
            case R.id.iv_room_lock:
                // Selected means locked, as set in refreshRoomInfo, so a tap here sends an empty
                // password through updateRoom and stops.
                if (binding.ivRoomLock.isSelected()) { //关锁
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_SETTING_LOCK, "更多-房间设置-房间上锁");
                    updateRoom(null, null, "", null, null);
                    break;
                }
                // 未加锁时继续弹出密码输入框
            //密码
            case R.id.tv_password:
                // Prefilled with the decrypted password currently shown.
                InputEditDialog pwdInputDialog = new InputEditDialog(this, 1, binding.tvPassword.getText().toString());
                pwdInputDialog.setCallback(new RoomPasswordChangeListener(this));
                pwdInputDialog.show();
                break;

            case R.id.black_layout:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_SETTING_BLACKLIST, "更多-房间设置-黑名单");
                RoomBlackListActivity.launch(this);
                break;

            case R.id.manager_layout:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_SETTING_ADMIN, "更多-房间设置-管理员");
                RoomManagerListActivity.start(this);
                break;

            case R.id.room_bg_layout:
                // Opens the room background page from UriProvider in the common web view.
                CommonWebViewActivity.start(this, UriProvider.getRoomBg());
                break;

            // 礼物特效
            case R.id.switch_gift:
                // Turning gift effects off needs confirmation. Turning them on saves at once, with
                // true as the last argument, which saveRoomSettings forwards as the animation
                // setting.
                if (binding.switchGift.isSelected()) {
                    getDialogManager().showOkCancelDialog(
                            getString(R.string.notice2),
                            new SpannableString(getString(R.string.close_gift_effect_tip)),
                            getString(R.string.ok),
                            getString(R.string.cancel),
                            new CloseGiftEffectsConfirmListener(this)
                    );
                } else {
                    saveRoomSettings(null, null, null, null, null, true, true);
                }
                break;

            case R.id.switch_screen:
                // With no current room it returns before any progress dialog is shown.
                RoomInfo temp = AvRoomDataManager.get().mCurrentRoomInfo;
                if (temp == null) {
                    return;
                }
                getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
                // Asks for the opposite of the current screen state, then passes the returned
                // RoomInfo to IMNetEaseManager.closeOpenScreen. The raw Function cast lets the two
                // Single types be chained.
                AvRoomModel.get()
                        .closeScreen(temp.getRoomId(), !temp.isCloseScreen())
                        .compose(bindToLifecycle())
                        .flatMap((Function) ((Function<RoomInfo, SingleSource>) roomInfo -> IMNetEaseManager.get().closeOpenScreen(roomInfo.getRoomId(), roomInfo)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RoomLockToggleObserver(this, temp));
                break;

            // 排麦
            case R.id.switch_queuing_micro_mode: {
                // PK mode blocks toggling queue mode; the toast explains why and the method
                // returns.
                if (AvRoomDataManager.get().isOpenPKMode()) {
                    toast(getString(R.string.pk_mode_opened_queue_mode));
                    return;
                }
                // Both directions ask for confirmation through different listeners; only the
                // opening path logs a statistics event.
                if (!AvRoomDataManager.get().isQueuingMicro()) {
                    getDialogManager().showOkCancelDialog(
                            getString(R.string.notice2),
                            new SpannableString(getString(R.string.open_queue_mode_tip)),
                            getString(R.string.ok),
                            getString(R.string.cancel),
                            new RoomSettingPrimaryDialogListener(this)
                    );
                    StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_ROOM_OPEN_PLATOON_CLICK, "开启排麦模式", null);
                } else {
                    getDialogManager().showOkCancelDialog(
                            getString(R.string.notice2),
                            new SpannableString(getString(R.string.close_queue_mode_tip)),
                            getString(R.string.ok),
                            getString(R.string.cancel),
                            new RoomSettingSecondaryDialogListener(this)
                    );
                }
                break;
            }

            // 纯净模式
            case R.id.switch_room_pure_mode:
                // Which dialog is shown depends on AvRoomDataManager.isOpenPureMode, while the
                // switch icon is drawn from roomInfo.isPureMode.
                if (!AvRoomDataManager.get().isOpenPureMode()) {
                    getDialogManager().showOkCancelDialog(
                            getString(R.string.notice2),
                            new SpannableString(getString(R.string.open_disappear_mode_tip)),
                            getString(R.string.ok),
                            getString(R.string.cancel),
                            new RoomSettingPrimaryConfirmListener(this)
                    );
                } else {
                    getDialogManager().showOkCancelDialog(
                            getString(R.string.notice2),
                            new SpannableString(getString(R.string.close_disappear_mode_tip)),
                            getString(R.string.ok),
                            getString(R.string.cancel),
                            new RoomSettingSecondaryConfirmListener(this)
                    );
                }
                break;

            // 国家
            case R.id.layout_country:
                // The chosen country comes back through onActivityResult.
                CountryActivity.startForResult(this);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the click handler is set and before initViews runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_room_setting);
        initTitleBar(getString(R.string.room_setting), R.color.white, R.drawable.rtl_common_ic_back, R.color.color_1A1A1A);
        binding.setClick(this);
        // Registered before the null check, so onDestroy unregisters even when the screen closes
        // at once.
        EventBus.getDefault().register(this);

        // Without a current room the screen toasts and finishes, skipping initViews so no view
        // fields are used.
        roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            toast(getString(R.string.room_info_empty));
            finish();
            return;
        }
        initViews();

        // Asks the presenter for fresh data, keyed by the room owner's uid.
        getMvpPresenter().requestRoomInfo(roomInfo.getUid());

        // Hidden first; it is shown again only when the current uid is the owner and isRoomOwner()
        // also holds.
        roomBgLayout.setVisibility(View.GONE);

        // 如果不是房主
        if (!AvRoomDataManager.get().isRoomOwner(String.valueOf(AuthModel.get().getCurrentUid()))) {
            managerLayout.setVisibility(View.GONE);
        } else {
            managerLayout.setVisibility(View.VISIBLE);
            if (AvRoomDataManager.get().isRoomOwner()) {
                roomBgLayout.setVisibility(View.VISIBLE);
            }
        }

        // CP rooms hide the block of settings meant for other rooms.
        if (AvRoomDataManager.get().isCpRoom()) {
            binding.nonCpRoomLayout.setVisibility(View.GONE);
        }

        // Only chat-room events with code 10 redraw the full room info; the subscription ends with
        // the activity lifecycle.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((Predicate<RoomEvent>) event -> event.getEvent() == 10)
                .subscribe((Consumer<RoomEvent>) event -> refreshRoomInfo());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; being kicked out closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(KickOutEvent event) {
        finish();
    }

    @Override
    protected void onReceiveChatRoomEvent(RoomEvent roomEvent) {
        super.onReceiveChatRoomEvent(roomEvent);
        // Code 2 always closes the screen. Code 12 closes it with a toast only when the event's
        // account passes isOwner.
        switch (roomEvent.getEvent()) {
            case 2:
                finish();
                break;
            case 12:
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    toast(R.string.remove_room_manager);
                    finish();
                }
                break;
        }
    }

    /**
     * Saves the URL as the cover only while the upload gate is open; other fields are passed as
     * null.
     */
    public void onUpload(String imUrl) {
        if (waitingUpload) {
            updateRoom(null, imUrl, null, null, null);
        }
    }

    /**
     * Dismisses the progress dialog that takeSuccess opened.
     */
    public void onUploadFail() {
        toast(getString(R.string.upload_error));
        getDialogManager().dismissDialog();
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    @SuppressLint("CheckResult")
    public void takeSuccess(TResult result) {
        // Arms the gate for camera results, then uploads the compressed image; the result goes to
        // onUploadFail on error or to onUpload on success.
        waitingUpload = true;
        getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
        FileModel.get().uploadFile(result.getImage().getCompressPath())
                .compose(bindToLifecycle())
                .subscribe((imUrl, throwable) -> {
                    if (throwable != null) {
                        onUploadFail();
                    } else {
                        onUpload(imUrl);
                    }
                });

    }

    /**
     * Nothing has been shown or started at this point, so a cancel needs no cleanup.
     */
    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @Override
    public void showMessage(String msg) {
        toast(msg);
    }

    /**
     * Starts the screen with no extras, since all data is read from AvRoomDataManager.
     */
    public static void start(Context cxt) {
        cxt.startActivity(new Intent(cxt, RoomSettingActivity.class));
    }

    /**
     * Stops without touching the views when the id is null or not an integer; for example, "abc"
     * throws inside Integer.valueOf, which is caught.
     */
    private void showCountryName(String countryId, String pic) {
        if (countryId == null) {
            return;
        } else {
            try {
                Integer.valueOf(countryId);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // The flag image loads from the given URL only when one is present.
        if (!TextUtils.isEmpty(pic)) {
            ImageLoader.loadImageNoAnimate(this, pic, binding.ivCountry);
        }
        // Fetches the country list in the language given by getOppositeLanguage, and shows the
        // name of the entry whose id equals the parsed countryId; for example, "12" matches a
        // CountryInfo with id 12. Errors are swallowed, so the name is left unchanged.
        int type = LanguageManager.getInstance().getOppositeLanguage();
        HomeModel.get().getCountryList(type)
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(countryMap -> {
                    for (Map.Entry<String, List<CountryInfo>> entry : countryMap.entrySet()) {
                        List<CountryInfo> countryInfos = entry.getValue();
                        for (CountryInfo countryInfo : countryInfos) {
                            if (countryInfo.getCountryId() == Integer.valueOf(countryId).intValue()) {
                                binding.tvCountry.setText(countryInfo.getCountryName());
                                break;
                            }
                        }
                    }
                })
                .doOnError((Consumer<Throwable>) throwable -> {
                })
                .subscribe();
    }

    /**
     * The position selects a tab only when tabList has entries, while the tag text always becomes
     * the clicked title.
     */
    @Override
    public void onLabelClick(View label, String title, int position) {
        if (!ListUtils.isListEmpty(tabList)) {
            selectedTab = tabList.get(position);
        }
        roomTag = title;
        labelsView.setSelects(position);
    }

    /**
     * Single-field edits go through here with hasEntryEffect false and the room's current
     * gift-effect flag, so saving a name, password, cover or country keeps the gift setting as it
     * is.
     */
    final void updateRoom(String title, String imUrl, String password, String roomTag, String countryId) {
        saveRoomSettings(title, imUrl, password, roomTag, countryId, false, roomInfo.isHasAnimationEffect());
    }

    /**
     * Dismisses the progress dialog, redraws the switches and sends a pure-mode notice with the
     * new state on every call.
     */
    @Override
    public void onRoomInfoChanged(RoomInfo roomInfo) {
        getDialogManager().dismissDialog();
        updateSwitches(roomInfo);
        sendDisappearModeMessage(roomInfo.isPureMode());
    }

    /**
     * Shows a progress dialog, then sends the edit as owner or admin. Owners also send the room's
     * limit type; admins also send the room owner's uid. Null arguments are forwarded as null.
     */
    final void saveRoomSettings(String title, String imUrl, String password, String roomTag, String countryId, boolean hasEntryEffect, boolean hasSubscript) {
        getDialogManager().showProgressDialog(this, getString(R.string.pls_waiting));
        // The room's stored tag id is used unless a tab was picked on this screen.
        int currentTagId = roomInfo.tagId;
        if (selectedTab != null) {
            currentTagId = selectedTab.getId();
        }
        RoomSettingModel model = new RoomSettingModel();
        // The observer receives both flags, so it can tell what this save changed.
        RoomUpdateObserver callback = new RoomUpdateObserver(this, hasEntryEffect, hasSubscript);
        if (AvRoomDataManager.get().isRoomOwner()) {
            model.updateRoomInfo(title,
                    imUrl,
                    null,
                    roomInfo.getIntroduction(),
                    password,
                    roomTag,
                    currentTagId,
                    AuthModel.get().getCurrentUid(),
                    AuthModel.get().getTicket(),
                    countryId,
                    hasSubscript,
                    binding.switchAudioQuality.isChecked() ? 2 : 1,
                    roomInfo.getLimitType()
            ).compose(bindToLifecycle()).subscribe(callback);
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            model.updateByAdmin(
                    roomInfo.getUid(),
                    title,
                    imUrl,
                    null,
                    roomInfo.getIntroduction(),
                    password,
                    roomTag,
                    currentTagId,
                    AuthModel.get().getCurrentUid(),
                    AuthModel.get().getTicket(),
                    countryId,
                    hasSubscript,
                    binding.switchAudioQuality.isChecked() ? 2 : 1
            ).compose(bindToLifecycle()).subscribe(callback);
        }
    }
}
