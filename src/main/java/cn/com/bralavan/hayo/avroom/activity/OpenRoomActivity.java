/*
 * Screen for creating a room. It loads the room tags into a label view and lets the user pick a
 * cover image from the camera or the album. The chosen image is uploaded, and the user can also
 * pick a country. Opening the room starts with a record-audio permission check. Replies come back
 * through helper callback objects that hold this activity and through Rx subscriptions, so the
 * views are found before any listener or request is set up. The paths that end a flow (onUpload,
 * onUploadFail, onCreateRoomFailed, onRoomCreated) each dismiss the current dialog.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.ErbanTakePhotoActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.common.permission.PermissionActivity;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.login.CountryActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

import com.donkingliang.labels.LabelsView;
import com.jph.takephoto.model.TResult;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenRoomActivity extends BaseActivity implements View.OnClickListener, ErbanTakePhotoActivity.Callback {

    /**
     * Tag names are kept in tabList order, so a label's index is also its index in tabList.
     */
    private List<String> tagNames;
    private ImageView backButton;
    ImageView coverImage;
    EditText roomNameEdit;
    private View deleteButton;
    LabelsView labelsView;
    /**
     * Holds the tag list from the last bindTagList call, stored even when that list is empty.
     */
    List<RoomSettingTabInfo> tabList;
    /**
     * Set by bindTagList when a tab's id matches roomInfo's tag id.
     */
    String selectedTagName;
    RoomSettingTabInfo selectedTab;
    /**
     * URL from the last successful cover upload; it stays null until an upload succeeds.
     */
    String coverUrl;
    private Button openRoomButton;
    private View countryLayout;
    private TextView countryText;
    /**
     * Comes from CountryActivity or from selectCountryById. countryId mirrors its id and stays 0
     * until one of these sets it.
     */
    CountryInfo country;
    ImageView backgroundImage;

    /**
     * Read from the "type" extra that launch writes; it is 0 when the extra is absent.
     */
    int roomType;
    private RoomInfo roomInfo;

    private final String[] requiredPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    int countryId = 0;

    /**
     * Both callbacks are built at field initialization and hold this activity.
     * audioPermissionCallback is the one passed when the open button is pressed.
     */
    PermissionActivity.PermissionCallback cameraPermissionCallback = new OpenRoomPermissionCallback(this);
    PermissionActivity.PermissionCallback audioPermissionCallback = new OpenRoomAudioPermissionCallback(this);

    /**
     * Stores the tags, shows their names as labels and selects one label. Without roomInfo, label
     * 0 is selected. With roomInfo, the tab whose id equals its tag id is selected. For example,
     * with ids [3, 5, 7] and tag id 5, the loop breaks at position 1 and also sets selectedTab and
     * selectedTagName.
     */
    final void bindTagList(List<RoomSettingTabInfo> body) {
        this.tabList = body;
        // A null or empty list only shows a toast; the labels and the selection are left
        // untouched.
        if (ListUtils.isListEmpty(body)) {
            ToastUtil.show(R.string.room_tag_empty);
            return;
        }
        tagNames = new ArrayList<>();
        for (RoomSettingTabInfo item : body) {
            tagNames.add(item.getName());

        }
        // This cast holds because tagNames was just created as an ArrayList.
        labelsView.setLabels((ArrayList<String>) tagNames);

        int position = 0;
        if (roomInfo != null) {
            int labelTab = roomInfo.getTagId();
            // position ends at the list size when no tag matches
            for (RoomSettingTabInfo item : tabList) {
                if (item.getId() == labelTab) {
                    selectedTab = item;
                    selectedTagName = item.getName();
                    break;
                }
                position++;
            }
            labelsView.setSelects(position);
        }
        // This call, outside the if, applies position 0 when roomInfo is null.
        labelsView.setSelects(position);
    }

    /**
     * Finds a country by its id in the fetched country map and shows its name. An empty id does
     * nothing. countryIds must parse as an integer, because it is compared with each entry's
     * numeric id.
     */
    final void selectCountryById(String countryIds) {
        // 根据id获取对应国家
        if (!TextUtils.isEmpty(countryIds)) {
            int log = LanguageManager.getInstance().getSavedLanguage();
            int flag = 2;
            // A saved language of 2 requests the list with flag 1; every other value requests it
            // with flag 2.
            if (log == 2) {
                flag = 1;
            } else {
                flag = 2;
            }
            HomeModel.get().getCountryList(flag)
                    .compose(bindToLifecycle())
                    .compose(RxHelper.handleBeanData())
                    .compose(RxHelper.handleSchedulers())
                    .doOnSuccess(map -> {
                        for (Map.Entry<String, List<CountryInfo>> entry : map.entrySet()) {
                            for (CountryInfo entry_1 : entry.getValue()) {
                                if (entry_1.getCountryId() == Integer.valueOf(countryIds)) {
                                    country = entry_1;
                                    countryId = Integer.valueOf(countryIds);
                                    countryText.setText(entry_1.getCountryName());
                                    // This break leaves only the inner loop, so the remaining map
                                    // entries are still scanned.
                                    break;
                                }
                            }
                        }
                    })
                    .doOnError((Consumer<Throwable>) throwable -> {

                    })
                    .subscribe(map -> {
                    }, throwable -> {
                    });
        }
    }

    /**
     * Reads the room type, then starts the tag request and the current-user lookup. Both reply
     * through callback objects that hold this activity.
     */
    private void init() {
        roomType = getIntent().getIntExtra("type", 0);
        requestRoomTags();
        UserModel.get().getCurrentUserInfo().subscribe(new OpenRoomAvatarCallback(this));
    }

    private void findViews() {
        backButton = findViewById(R.id.iv_back);
        coverImage = findViewById(R.id.iv_cover);
        roomNameEdit = findViewById(R.id.et_room_name);
        deleteButton = findViewById(R.id.iv_del);
        openRoomButton = findViewById(R.id.btn_open_room);
        labelsView = findViewById(R.id.labels_view);
        countryLayout = findViewById(R.id.rl_country);
        countryText = findViewById(R.id.tv_country);
        backgroundImage = findViewById(R.id.bg_create_room);
    }

    private void requestRoomTags() {
        RoomSettingModel model = new RoomSettingModel();
        // The tag request carries the current auth ticket, and its result goes to
        // RoomSettingTabsCallback.
        model.requestTagAll(AuthModel.get().getTicket()).subscribe(new RoomSettingTabsCallback(this));
    }

    private void setListeners() {
        coverImage.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        openRoomButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Two separate listeners are attached: one for label clicks and one for selection changes.
        labelsView.setOnLabelClickListener(new RoomTabSingleSelectListener(this));
        labelsView.setOnLabelSelectChangeListener(new RoomTabMultiSelectListener(this));
        countryLayout.setOnClickListener(this);
    }

    /**
     * Shows the failure text, dismisses any open dialog and records a failed-creation statistics
     * event.
     */
    public void onCreateRoomFailed(String desc) {
        toast(desc);
        getDialogManager().dismissDialog();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_FAILED_TO_CREATE_ROOM, "创建房间失败");
    }

    public void showJoinRoomDialog() {
        // OK/cancel dialog whose answer is handled by OpenRoomExitCallback.
        getDialogManager().showOkCancelDialog(getString(R.string.room_is_open_and_join_in), true, new OpenRoomExitCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The country changes only for request code 1001 with a non-null "data" extra and
        // RESULT_OK; every other result is ignored.
        if (requestCode == 1001 && data != null && data.getSerializableExtra("data") != null) {
            if (resultCode == RESULT_OK) {
                country = (CountryInfo) data.getSerializableExtra("data");
                countryId = country.getCountryId();
                countryText.setText(country.getCountryName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_close and iv_back share one path, and both finish the screen.
            case R.id.iv_close:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cover:
                // The cover tap offers a take-photo choice and an album choice in a cancelable
                // popup list. Each choice is a DialogButton with its own listener holding this
                // activity.
                DialogButton takeClick = new DialogButton(getString(R.string.take_a_photo), new OpenRoomTakePhotoListener(this));
                DialogButton selectClick = new DialogButton(getString(R.string.album), new OpenRoomSelectPhotoListener(this));
                List<DialogButton> buttonList = new ArrayList<>();
                buttonList.add(takeClick);
                buttonList.add(selectClick);
                getDialogManager().showPopupListCancelable(buttonList, getString(R.string.cancel), false);
                break;
            case R.id.iv_del:
                if (roomNameEdit != null) {
                    roomNameEdit.setText("");
                }
                break;
            case R.id.rl_country:
                CountryActivity.startForResult(this);
                break;
            case R.id.btn_open_room:
                // Opening the room starts with a RECORD_AUDIO check. audioPermissionCallback
                // continues from there, and R.string.ask_again is the prompt resource.
                checkPermission(audioPermissionCallback, R.string.ask_again, Manifest.permission.RECORD_AUDIO);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_open_room);
        // Views must be found before setListeners and init, because both use them and init's
        // replies fill labelsView.
        findViews();
        setListeners();
        init();
    }

    /**
     * Called after a successful upload. It stores the URL, loads it into coverImage with the
     * default head-image loader and dismisses the progress dialog shown by takeSuccess.
     */
    public void onUpload(String result) {
        coverUrl = result;
        String coverUr = coverUrl;
        Log.d("OpenRoomActivity", "onUpload: 这是开房间的上传");
        ImageLoader.loadUserHeadDefault(this, coverUr, coverImage);
        getDialogManager().dismissDialog();
    }

    public void onUploadFail() {
        toast(getString(R.string.upload_faild));
        getDialogManager().dismissDialog();
    }

    @Override
    @SuppressLint("CheckResult")
    public void takeSuccess(TResult result) {
        // This progress dialog stays open until onUpload or onUploadFail dismisses it.
        getDialogManager().showProgressWithText(OpenRoomActivity.this, getString(R.string.updata_please_wait));
        FileModel.get().uploadFile(result.getImage().getCompressPath()).
                compose(bindToLifecycle()).subscribe((url, throwable) -> {
                    if (throwable != null) {
                        onUploadFail();
                    } else {
                        onUpload(url);
                    }
                });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Dismisses the dialog, opens the created room by its uid and finishes, so going back does not
     * return to this screen.
     */
    public void onRoomCreated(RoomInfo result) {
        getDialogManager().dismissDialog();
        AVRoomActivity.startRoom(this, result.getUid());
        finish();
    }

    /**
     * Starts this screen with the room type in the "type" extra that init reads.
     */
    public static void launch(Context context, int roomType) {
        Intent intent = new Intent(context, OpenRoomActivity.class);
        intent.putExtra("type", roomType);
        context.startActivity(intent);
    }
}
