/*
 * Activity screen where a user edits a profile: avatar, nickname, description, birthday, country,
 * voice clip and photos. onCreate wires the views, registers on EventBus and fetches the user
 * named by the "userId" extra through the shared userInfoObserver. Each edit either opens another
 * screen under a request code and is handled in onActivityResult, or opens a dialog or picker
 * whose callback is in this class. A change is sent as a new UserInfo holding only the current uid
 * and the changed field, subscribed by the same userInfoObserver. The isAvatarUpload flag, set by
 * the avatar row and cleared by the audio row, decides whether an uploaded image URL becomes the
 * avatar; logWrapper collects step entries and is sent in onDestroy.
 */
package cn.com.bralavan.hayo.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.ErbanTakePhotoActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.common.permission.PermissionActivity;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.login.CountryActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.audio.AudioPlayAndRecordManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.LogWrapper;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;
import com.dratavan.xchat_android_library.utils.log.Logger2;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.StringUtils;
import com.dratavan.xchat_android_library.utils.DateUtils;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑资料
 */
public class UserInfoModifyActivity extends BaseActivity implements
        View.OnClickListener,
        OnTimeSetListener,
        DatePickerDialog.OnDateSetListener,
        UserPhotoRecyclerAdapter.OnPhotoClickListener,
        ErbanTakePhotoActivity.Callback {
     private ImageView avatarView;
        private TextView countryView;
        private TextView nickView;
        private TextView genderView;
        private TextView descView;
        private TextView voiceView;
        private TextView noVoiceView;
        private RecyclerView photoList;
         /**
          * Created in init with today's date, then rebuilt on each birthday click with the user's
          * stored birth date once userInfo is known.
          */
         private DatePickerDialog datePicker;
        private TextView birthView;
        /**
         * Assigned in onCurrentUserInfoUpdate; it is package-private, so objects built with this
         * activity can reach it. While it is null, the birthday picker opens on today's date.
         */
        UserInfo userInfo;
        /**
         * Read from the "userId" extra with 0 as default; used for fetches, the photo screen and
         * the event filter in onCurrentUserInfoUpdate.
         */
        long userId;
    /**
     * Comes from the loaded user's voice in bindUserInfo or from a recording result (request code
     * 2); toggleVoicePlayback plays it.
     */
    private  String audioFileUrl;
    private AudioPlayAndRecordManager recordManager;
    private AudioPlayer audioPlayer;
    // 0: stopped, 1: playing
    int voiceState = 0;
    /**
     * Created in onCreate and sent in onDestroy; each append is guarded because the factory result
     * is checked for null.
     */
    private LogWrapper logWrapper;
    /**
     * Runs only after the CAMERA permission is granted, and then opens the camera.
     */
    PermissionActivity.PermissionCallback cameraPermission = () -> takePhoto();


    /**
     * Both kinds of line break become spaces so the text stays on one line, e.g. "hi\r\nall"
     * becomes "hi  all" with two spaces. An empty result shows the hint string instead.
     */
    private void setDescText(String descText){
        // Null text is treated as empty, so the hint is shown in its place.
        if(descText == null)descText = "";
        String text = descText.replaceAll("\n", " ").replaceAll("\r"," ");
        if (TextUtils.isEmpty(text)){
            text = UserInfoModifyActivity.this.getString(R.string.label_hint_desc_setting);
        }
        descView.setText(text);
    }

    /**
     * Asks for CAMERA with the ask_camera rationale and runs cameraPermission once it is granted.
     */
    private void checkPermissionAndStartCamera() {
        checkPermission(cameraPermission, R.string.ask_camera, Manifest.permission.CAMERA);
    }

    /**
     * Must run after setContentView. Every row sends its click to onClick, which picks the action
     * by view id.
     */
    private void findViews() {
        avatarView = (ImageView) findViewById(R.id.civ_avatar);
        countryView = (TextView) findViewById(R.id.tv_country);
        birthView = (TextView) findViewById(R.id.tv_birth);
        nickView = (TextView) findViewById(R.id.tv_nick);
        genderView = (TextView) findViewById(R.id.tv_gender);
        descView = (TextView) findViewById(R.id.tv_desc);
        voiceView = (TextView) findViewById(R.id.tv_voice);
        noVoiceView = (TextView) findViewById(R.id.tv_no_voice);
        photoList = (RecyclerView) findViewById(R.id.rv_photos);

        findViewById(R.id.layout_avatar).setOnClickListener(this);
        birthView.setOnClickListener(this);
        findViewById(R.id.rl_country).setOnClickListener(this);
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rl_gender).setOnClickListener(this);
        findViewById(R.id.rl_birth).setOnClickListener(this);
        findViewById(R.id.ll_desc).setOnClickListener(this);
        findViewById(R.id.iv_desc_more).setOnClickListener(this);
        findViewById(R.id.layout_photos).setOnClickListener(this);
        findViewById(R.id.rl_audio_record).setOnClickListener(this);

        // reverseLayout true places adapter position 0 at the end edge. bindUserInfo reverses the
        // photo list, so the two reversals give the original order: [A,B,C] becomes [C,B,A], and C
        // sits at the right, which reads A,B,C from left to right.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        photoList.setLayoutManager(layoutManager);
    }

    /**
     * playListener is a field initializer, so it already holds a value when onCreate calls this.
     * The player comes from the shared manager, which toggleVoicePlayback and onDestroy use later.
     */
    private void init() {
        recordManager = AudioPlayAndRecordManager.getInstance();
        audioPlayer = recordManager.getAudioPlayer(null, playListener);
        Calendar calendar = Calendar.getInstance();
        datePicker = DatePickerDialog.newInstance(
                UserInfoModifyActivity.this, calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH),
                true);
    }

    /**
     * Fetches the country map for the language from getOppositeLanguage. Each key maps to a list
     * of CountryInfo, and the name of the entry whose id matches is shown. break leaves only the
     * inner loop, so the scan goes on through the later groups, and a match in a later group
     * overwrites the text.
     */
    private void loadCountryName(int countryId) {
        int oppositeLanguage = LanguageManager.getInstance().getOppositeLanguage();
        // bindToLifecycle ties the request to this activity. The real work happens in doOnSuccess.
        // subscribe is given empty handlers, with an error consumer, so a failed lookup leaves the
        // country text unchanged and no error reaches RxJava's missing-handler path.
        HomeModel.get().getCountryList(oppositeLanguage)
                .compose(this.bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess((map) -> {
                    Iterator entryIterator = map.entrySet().iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry<String, List<CountryInfo>> entry = (Map.Entry) entryIterator.next();
                        Iterator infoIterator = entry.getValue().iterator();
                        while (infoIterator.hasNext()) {
                            CountryInfo countryInfo = (CountryInfo) infoIterator.next();
                            if (countryInfo.getCountryId() == countryId) {
                                countryView.setText(countryInfo.getCountryName());
                                break;
                            }
                        }
                    }
                }).doOnError((io.reactivex.functions.Consumer<Throwable>) (error) -> {
        }).subscribe(countryMap -> {
        }, error -> {
        });
    }

    /**
     * The click passes the tapped view, so the icon change in toggleVoicePlayback applies to that
     * TextView.
     */
    private void setupVoiceClick() {
        voiceView.setOnClickListener(view -> toggleVoicePlayback((TextView) view));
    }

    /**
     * Maps voiceState to its icon: 0 gives play and 1 gives stop. Any other value leaves the icon
     * as it is.
     */
    final void updateVoiceIcon() {
        if (voiceState == 0) {
            setTextDrawable(voiceView, R.drawable.icon_play);
        } else if (voiceState == 1) {
            setTextDrawable(voiceView, R.drawable.icon_play_stop);
        }
    }

    private void takePhoto() {
        // The activity is both the starting context and the Callback, so the result comes back
        // through takeSuccess, takeFail or takeCancel.
        ErbanTakePhotoActivity.startCamera(this, this);
    }

    /**
     * Request codes handled: 3 nickname, 4 description, 2 voice recording, 5 photo screen, 1001
     * country. A result other than RESULT_OK is logged and ends here, so a cancelled edit sends no
     * update. Each code has its own if block and only one matches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (logWrapper != null) {
            logWrapper.append("onActivityResult_step", "------onActivityResult-----");
            logWrapper.append("onActivityResult_step_resultCode", "------resultCode-----" + resultCode);
            logWrapper.append("onActivityResult_step_requestCode", "------requestCode-----" + requestCode);

        }

        if (resultCode != RESULT_OK) {
            Logger2.e(this, "return is not ok,resultCode=%d", resultCode);
            return;
        }

        // The nickname comes back under "contentNick". The progress dialog is shown before the
        // update request starts.
        if (requestCode == 3) {
            getDialogManager().showProgressDialog(this,
                    getString(R.string.pls_waiting));
            //保存资料
            String nick = data.getStringExtra("contentNick");
            // A fresh UserInfo carries only the uid and the new nick, not a copy of the loaded
            // userInfo.
            UserInfo this_user = new UserInfo();
            this_user.setUid(AuthModel.get().getCurrentUid());
            this_user.setNick(nick);
            UserModel.get()
                    .requestUpdateUserInfo(this_user)
                    .subscribe(userInfoObserver);
            if (logWrapper != null) {
                logWrapper.append("onActivityResult_step_nick", "----nick----" + nick);
            }
        }

        // The edited description comes back under the "content" extra and is sent the same way as
        // the nickname.
        if (requestCode == 4) {
            //编辑个人介绍
            getDialogManager().showProgressDialog(this,
                    getString(R.string.pls_waiting));
            //保存资料
            String desc = data.getStringExtra("content");
            UserInfo this_user = new UserInfo();
            this_user.setUid(AuthModel.get().getCurrentUid());
            this_user.setUserDesc(desc);
            UserModel.get()
                    .requestUpdateUserInfo(this_user)
                    .subscribe(userInfoObserver);
            if (logWrapper != null) {
                logWrapper.append("onActivityResult_step_desc", "----desc----" + desc);
            }
        }

        // Sends no request to the server. It only replaces the local playback URL and the label,
        // e.g. a duration of 12 shows as 12".
        if (requestCode == 2) {
            //这里处理录音的结果
            audioFileUrl = data.getStringExtra("AUDIO_FILE");
            int audioDura = data.getIntExtra("AUDIO_DURA", 0);
            voiceView.setText(audioDura + "\"");
            if (logWrapper != null) {
                logWrapper.append("onActivityResult_step_audio", "----audioFileUrl----" + audioFileUrl + "----audioDura----" + audioDura);
            }


        }

        // The photo screen reports through "isChanged". Only true refetches userId through
        // userInfoObserver; false only logs.
        if (requestCode == 5) {
            if (data != null) {
                boolean isChanged = data.getBooleanExtra("isChanged", false);
                if (isChanged) {
                    UserModel.get()
                            .getUserInfo(userId).subscribe(userInfoObserver);
                }
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_step_photo", "----isChanged----" + isChanged);
                }
            }
        }
        // CountryActivity returns a Serializable CountryInfo under "data". When that is null, only
        // an error entry is logged and nothing is sent.
        if (requestCode == 1001) {
             if(data.getSerializableExtra("data")!=null) {
                 CountryInfo countryInfo = (CountryInfo) data.getSerializableExtra("data");
                 //保存资料
                 getDialogManager().showProgressDialog(this,
                         getString(R.string.pls_waiting));
                 UserInfo this_user = new UserInfo();
                 this_user.setUid(AuthModel.get().getCurrentUid());
                 this_user.setCountryId(countryInfo.getCountryId());
                 UserModel.get()
                         .requestUpdateUserInfo(this_user)
                         .subscribe(userInfoObserver);
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_step_county", "----countyId----" + countryInfo.getCountryId());
                }
            } else {
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_step_county", "----error---- country为空");
                }
            }
        }
    }

    /**
     * Dispatches the row clicks wired in findViews. Ids without a case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_audio_record:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_audio", "----onClick--audio--begin----");
                }
                //点击录音
                checkPermission(() -> {
                    AudioModel.get()
                            .getMyVoiceInfoList(AuthModel.get().getCurrentUid())
                            .subscribe(new UserVoiceObserver(this));
                    isAvatarUpload = false;
                }, R.string.ask_again, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.rl_birth:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_birch", "----onClick--birch--begin----");
                }
                // DateUtils' month minus one gives the zero-based month the picker takes, the same
                // as Calendar.MONTH in init, and onDateSet adds the one back.
                if (userInfo!=null){
                    datePicker = DatePickerDialog.newInstance(
                            UserInfoModifyActivity.this, DateUtils.getYear(userInfo.getBirth())
                            , DateUtils.getMonth(userInfo.getBirth()) - 1
                            , DateUtils.getDayOfMonth(userInfo.getBirth()),
                            true);
                }
                Calendar calendar = Calendar.getInstance();
                datePicker.setVibrate(true);
                // Limits selectable years to 1945 through the current year minus 18; in year Y the
                // latest year offered is Y-18.
                datePicker.setYearRange(1945, calendar.get(Calendar.YEAR) - 18);
                datePicker.show(getSupportFragmentManager(), "DATEPICKER_TAG_1");
                break;
            case R.id.layout_avatar:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_avatar", "----onClick--avatar--begin----");
                }
                // The camera path goes through the permission check first; the gallery path starts
                // the pick directly. Both report to this Callback.
                DialogButton btnStartCamera = new DialogButton(getString(R.string.take_a_photo),
                        this::checkPermissionAndStartCamera);

                DialogButton btnStartGallery = new DialogButton(getString(R.string.choose_from_photo_album),
                        () -> ErbanTakePhotoActivity.startGalleryPick(this, this));

                List<DialogButton> buttonList = new ArrayList<>();
                buttonList.add(btnStartCamera);
                buttonList.add(btnStartGallery);
                getDialogManager()
                        .showButtonListDialog(buttonList,
                                getString(R.string.cancel),
                                false);

                // Set as soon as the dialog is shown, so the upload that follows in onUpload is
                // saved as the avatar.
                isAvatarUpload = true;
                break;
            case R.id.iv_desc_more:
            case R.id.ll_desc:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_desc", "----onClick--desc--begin----");
                }
                // Opens the text editor under request code 4; its result is handled in
                // onActivityResult.
                ActivityNavigator.startModifyInfoForResult(this, 4, 1);
                break;
            case R.id.layout_photos:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_photo", "----onClick--photo--begin----");
                }
                // The same request code 5 as onPhotoClick, so both paths share the isChanged
                // refetch.
                UserModifyPhotosActivity.start(this, userId, 5);
                break;
            case R.id.rl_country:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_county", "----onClick--county--begin----");
                }
                CountryActivity.startForResult(this);
                break;
            case R.id.rl_name:
                if (logWrapper != null) {
                    logWrapper.append("onActivityResult_onClick_name", "----onClick--name--begin----");
                }
                // Opens the text editor under request code 3, read back as "contentNick".
                ActivityNavigator.startModifyInfoForResult(this, 3, 2);
                break;
            default:
                break;
        }

    }

    /**
     * Order matters: findViews must run before setupVoiceClick, which uses voiceView. userId must
     * be read before the first fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_modify);
        //阿里云日志
        logWrapper = LogFactory.create(
                LogProtocol.LogLevel.LEVEL_INFO,
                LogProtocol.Topic.TOPIC_USER_INFO_CHANGE_LOG,
                LogProtocol.Event.EVENT_USER_INFO_CHANGE_PROCESS
        ).append("uid", String.valueOf(AuthModel.get().getCurrentUid()));
        if (logWrapper != null) {
            logWrapper.append("onCreate_step", "-------onCreate------");
        }

        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.label_title_modify_info), R.color.white);
        findViews();
        init();
        setupVoiceClick();
        userId = getIntent().getLongExtra("userId", 0);
        //初始化数据
        UserModel.get().getUserInfo(userId).subscribe(userInfoObserver);
    }

    /**
     * Runs on the main thread. It rebinds only when the cached login user is the one shown, so for
     * any other userId the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(LoginUserInfoUpdateEvent event) {
        if (UserModel.get().getCacheLoginUserInfo().getUid() == userId) {
            userInfo = UserModel.get().getCacheLoginUserInfo();
            bindUserInfo(userInfo);
        }
    }


    /**
     * The log is sent first so that it includes every step. Playback is then stopped, the listener
     * detached and the shared manager released.
     */
    @Override
    protected void onDestroy() {
        if (logWrapper != null) {
            StatisticManager.Instance().sendAliyunLog(logWrapper);
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (recordManager.isPlaying()) {
            recordManager.stopPlay();
        }

        if (playListener != null) {
            playListener = null;
        }
        if (audioPlayer != null) {
            audioPlayer.setOnPlayListener(null);
        }

        if (recordManager != null) {
            recordManager.release();
        }
    }

    private static final String TAG = "UserInfoModifyActivity";

    /**
     * True only between the avatar dialog and the next audio-row click; onUpload reads it.
     */
    private boolean isAvatarUpload = false;


    /**
     * With the flag set, the uploaded URL is sent as the new avatar. Without it the URL is only
     * logged and nothing is saved.
     */
    public void onUpload(String url) {
        if (logWrapper != null) {
            logWrapper.append("onActivityResult_onUpload", "-----begin----");
        }
        if (isAvatarUpload) {
            //保存资料
            UserInfo this_user = new UserInfo();
            this_user.setUid(AuthModel.get().getCurrentUid());
             this_user.setAvatar(url);
            UserModel.get()
                    .requestUpdateUserInfo(this_user)
                    .subscribe(userInfoObserver);
            if (logWrapper != null) {
                logWrapper.append("onActivityResult_onUpload_result", "-----begin--—service——---");
            }
        } else {
            if (logWrapper != null) {
                logWrapper.append("onActivityResult_onUpload_result", "-----error----isAvatar为false-----");
            }
        }
    }

    /**
     * Closes the progress dialog that takeSuccess opened, and tells the user the upload failed.
     */
    public void onUploadFail() {
        toast(getString(R.string.upload_error));
        getDialogManager().dismissDialog();
        if (logWrapper != null) {
            logWrapper.append("onActivityResult_onUpload_result", "-----failed-—---");
        }
    }

    /**
     * Cancelling the photo pick only logs the event; no dialog was opened, so none needs closing.
     */
    @Override
    public void takeCancel() {
        if (logWrapper != null) {
            logWrapper.append("onActivityResult_takeSuccess_result", "-----cancel-—---");
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
        if (logWrapper != null) {
            logWrapper.append("onActivityResult_takeSuccess_result", "-----error-—---"+msg);
        }
    }

    /**
     * Uploads the compressed image path. The callback receives either a URL or a throwable: a
     * throwable goes to onUploadFail, a URL goes to onUpload.
     */
    @Override
    @SuppressLint("CheckResult")
    public void takeSuccess(TResult result) {
        getDialogManager().showProgressDialog(this,
                UserInfoModifyActivity.this.getString(R.string.pls_waiting));
        FileModel.get().uploadFile(result.getImage().getCompressPath())
                .compose(bindToLifecycle())
                .subscribe((fileUrl, throwable) -> {
                    if (throwable != null) {
                        if (logWrapper != null) {
                            logWrapper.append("onActivityResult_takeSuccess_result", "-----failed-—---");
                        }
                        onUploadFail();
                    } else {
                        if (logWrapper != null) {
                            logWrapper.append("onActivityResult_takeSuccess_result", "-----success-—---");
                        }
                        onUpload(fileUrl);
                    }
                });
    }

     /**
      * Set at construction, so init can hand it to the player. onDestroy sets it to null and
      * detaches it from the player.
      */
     private OnPlayListener playListener = new VoicePlayListener(this);

    @Override
    public void onPhotoClick(int position, UserPhoto photo, boolean addBtnVisible) {
        if (photo != null) {
            UserModifyPhotosActivity.start(this, userId, 5);
        }
    }

    /**
     * Each click flips voiceState between 0 and 1 and swaps the icon. If audioFileUrl is empty,
     * the state and icon still change but nothing plays, and the next click only stops and resets.
     * If the shared manager holds a different player, this one is installed before play.
     */
    private void toggleVoicePlayback(TextView voiceView) {
        if (voiceState == 0) {
            voiceState = 1;
            setTextDrawable(voiceView, R.drawable.icon_play_stop);
            if (!StringUtils.isEmpty(audioFileUrl)) {
                Log.i("result_url", "show" + audioFileUrl);
                this.audioPlayer.setDataSource(audioFileUrl);
                if (this.audioPlayer != this.recordManager.getPlayer()) {
                    Log.i(TAG, "change");
                    this.recordManager.setPlayer(this.audioPlayer);
                }
                this.recordManager.play();
            }
        } else if (voiceState == 1) {
            voiceState = 0;
            setTextDrawable(voiceView, R.drawable.icon_play);
            this.recordManager.stopPlay();
        }
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size first.
     */
    private void setTextDrawable(TextView voiceView, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        voiceView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * A null user is ignored. Gender 1 shows male and any other value shows female.
     */
    void bindUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.getGender() == 1) { //1 male
                genderView.setText(getString(R.string.gender_male));
            } else {
                genderView.setText(getString(R.string.gender_female));
            }

            audioFileUrl = userInfo.getUserVoice();
            ImageLoader.loadUserHeadDefault(this, userInfo.getAvatar(), avatarView);
            // The stored birth value is formatted as yyyy-MM-dd.
            String birchText = TimeUtil.getDateTimeString(userInfo.getBirth(), "yyyy-MM-dd");
            birthView.setText(birchText);
            nickView.setText(RegexUtil.getPrintableString(userInfo.getNick()));
            setDescText(userInfo.getUserDesc());

            int voiceDura = userInfo.getVoiceDura();
            // A duration of 0 or less shows the no-voice label and hides the play view; otherwise
            // the seconds are shown, e.g. 8".
            boolean hasVoice = voiceDura > 0;
            noVoiceView.setVisibility(hasVoice ? View.GONE : View.VISIBLE);
            voiceView.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
            voiceView.setText(hasVoice ? userInfo.getVoiceDura() + "\"" : "");

            List<UserPhoto> photos;
            if (!ListUtils.isListEmpty(userInfo.getPrivatePhoto())) {
                // Reverses a copy, so the user's own photo list keeps its order. See the layout
                // note in findViews for why the list is reversed.
                photos = new ArrayList<>(userInfo.getPrivatePhoto());
                Collections.reverse(photos);
            } else {
                photos = new ArrayList<>();
            }

            // A new adapter is built on every bind, so the photo list always matches the latest
            // user info.
            UserPhotoRecyclerAdapter photoAdapter = new UserPhotoRecyclerAdapter(photos, 1, userInfo.getUid());
            photoAdapter.setSmallMode(true);
            photoAdapter.setOnPhotoClickListener(this);
            photoList.setAdapter(photoAdapter);
            if (userInfo.getPrivatePhoto() != null && userInfo.getPrivatePhoto().size() > 0) {
                photoList.setVisibility(View.VISIBLE);
            } else {
                photoList.setVisibility(View.GONE);
            }

            // The country name arrives asynchronously after the other fields are already bound.
            loadCountryName(userInfo.getCountryId());

        }
    }

    /**
     * One instance handles every fetch and every update in this class.
     */
    private SingleObserver<UserInfo> userInfoObserver = new UserInfoUpdateObserver(this);

    /**
     * Required by OnTimeSetListener; the time is ignored.
     */
    @Override
    public void onTimeSet(com.sleepbot.datetimepicker.time.RadialPickerLayout view, int hourOfDay, int minute) {
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker gives a zero-based month. After adding one, month and day are zero-padded,
        // e.g. year Y, monthOfYear 2, dayOfMonth 5 gives "Y-03-05".
        ++monthOfYear;
        String monthOfYearString = monthOfYear < 10 ? "0" + monthOfYear : String.valueOf(monthOfYear);
        String dayOfMonthString = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        String date = String.valueOf(year) + "-" + monthOfYearString + "-" + dayOfMonthString;

        //保存资料
        UserInfo this_user = new UserInfo();
        // Only the uid and the formatted date go to the server; the birthday label updates only
        // when new user info is bound.
        this_user.setUid(AuthModel.get().getCurrentUid());
        this_user.setBirthStr(date);
        UserModel.get()
                .requestUpdateUserInfo(this_user)
                .subscribe(userInfoObserver);


    }
}
