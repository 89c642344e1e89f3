/*
 * Collects a new account's nickname, gender, birthday and avatar, then submits them as the user's
 * completed profile. onCreate prefills the form from any third-party login info, then sets up the
 * date picker and the nickname watcher. The click handlers update the gender field, the birth text
 * and the avatar path, and updateSubmitState enables the save button. Pressing OK checks the
 * fields, uploads a picked photo first when there is one, and calls submitUserInfo. EventBus
 * handlers for completion success and failure close the loading dialog and then either finish or
 * show the error; back press, the back icon and the title bar's left button all log out and open
 * LoginActivity.
 */
package cn.com.bralavan.hayo.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.permission.PermissionActivity;
import cn.com.bralavan.hayo.databinding.ProfileEditBaseBinding;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.linked.LinkedModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.dratavan.xchat_android_core.user.event.CurrentUserInfoCompleteFailEvent;
import com.dratavan.xchat_android_core.utils.RegexUtil;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.StringUtils;
import com.dratavan.xchat_android_library.utils.file.FileUtils;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;
import com.dratavan.xchat_android_library.utils.log.Logger2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddUserInfoActivity extends TakePhotoActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, OnTimeSetListener {
    ProfileEditBaseBinding binding;
    String placeholderText;
    File avatarFile;

    //生日的string
    private String birthDate;
    private String avatarUrl;
    private String uploadPath;
    private String thirdPartyIcon;
    /**
     * Default birthday in epoch milliseconds, held as a string. It is parsed with Long.parseLong
     * to preselect the date picker, and it is formatted as yyyy-MM-dd for birthDate in
     * fillThirdPartyInfo.
     */
    private String defaultBirthTimestamp = "757353600000";
    private DatePickerDialog datePicker;
    private File compressedAvatar;
    /**
     * Only onClick and onActivityResult set this to 1 or 2. A 0 from the launch intent counts as
     * unset: updateSubmitState keeps the save button disabled, and OK shows a toast.
     */
    private int gender = 1;

    private TextWatcher nickWatcher = new NicknameWatcher(this);

    /**
     * Asks for the camera and both storage permissions together, with cameraCallback receiving the
     * outcome.
     */
    private void checkPermissionAndStartCamera() {
        checkPermission(cameraCallback, R.string.ask_camera,
                Manifest.permission.CAMERA, Manifest
                        .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    PermissionActivity.PermissionCallback cameraCallback = new CapturePhotoPermission(this);


    /**
     * Runs after fillThirdPartyInfo, so a gender extra in the launch intent overrides the default
     * of 1. Any nickname text set during the prefill happens before nickWatcher is attached.
     */
    private void init() {
        Intent intent=getIntent();
        if (intent.hasExtra("gender")){
            gender=intent.getIntExtra("gender",0);
        }
        // The picker takes a zero-based month, which is why 1 is subtracted here and why onDateSet
        // adds 1 back.
        datePicker = DatePickerDialog.newInstance(this, DateUtils.getYear(Long.parseLong(defaultBirthTimestamp)), DateUtils.getMonth(Long.parseLong(defaultBirthTimestamp)) - 1, DateUtils.getDay(Long.parseLong(defaultBirthTimestamp)), true);
        binding.editNickname.addTextChangedListener(nickWatcher);
    }

    /**
     * When AuthModel holds third-party login info, this keeps its icon as a candidate avatar,
     * fills the nickname and a counter out of 25, and loads the icon. In both branches
     * textDateTitle and textNicknameNum are cleared before updateSubmitState refreshes the save
     * button.
     */
    private void fillThirdPartyInfo() {
        ThirdUserInfo thirdUserInfo = AuthModel.get().getThirdUserInfo();
        if (thirdUserInfo != null) {
            thirdPartyIcon = thirdUserInfo.getUserIcon();
            // birthDate gets the default timestamp, but textDateTitle is emptied. The save button
            // therefore stays disabled until onDateSet accepts a date.
            birthDate = TimeUtil.getDateTimeString(Long.valueOf(defaultBirthTimestamp), "yyyy-MM-dd");
            binding.textDateTitle.setText("");
            String nickName = thirdUserInfo.getUserName();
            // Names longer than 25 characters are cut before being shown; a 30-character name
            // keeps only its first 25.
            if(!StringUtil.isEmpty(nickName) && nickName.length() > 25){
                String substring = nickName.substring(0, 25);
                binding.editNickname.setText(substring);
                binding.textGenderTitle.setText("25/25");
            }else if(!StringUtil.isEmpty(nickName)) {
                binding.editNickname.setText(nickName);
                binding.textGenderTitle.setText(nickName.length() + "/25");
            }
            binding.textNicknameNum.setText("");
            ImageLoader.loadUserHeadDefault(this, thirdPartyIcon, binding.avatarImage);
        } else {
            binding.textDateTitle.setText("");
            binding.textNicknameNum.setText("");
        }
        updateSubmitState();
    }


    /**
     * Builds a new UserInfo from the current fields and sends it. The nickname passes through
     * RegexUtil.getPrintableString before it is set.
     */
    private void submitUserInfo() {
        String input = binding.editNickname.getText().toString();
        String nickname = RegexUtil.getPrintableString(input);
        String birth = binding.textDateTitle.getText().toString();
        // The birth text is cut to its first 10 characters, the length of a yyyy-MM-dd date such
        // as 1990-01-05.
        if (birth.length() > 10) {
            birth = birth.substring(0, 10);
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(AuthModel.get().getCurrentUid());
        userInfo.setBirthStr(birth);
        userInfo.setNick(nickname);
        userInfo.setAvatar(avatarUrl);
        userInfo.setGender(gender);
        // An empty region is filled from the app language: ar when LanguageManager reports Arabic,
        // otherwise en.
        if (TextUtils.isEmpty(userInfo.getRegion())) {
            if (LanguageManager.getInstance().isArabic()) {
                userInfo.setRegion("ar");
            } else {
                userInfo.setRegion("en");
            }
        }
        // subscribe is given no callbacks, so this loading dialog stays up until one of the
        // EventBus handlers below dismisses it.
        getDialogManager().showLoading();
        LinkedInfo info = LinkedModel.get().getLinkedInfo();
        String shareChannel = "";
        String shareUid = "";
        String roomUid = "";
        // Without linked info, the three share values are sent and logged as empty strings.
        if (info != null) {
            shareChannel = info.getChannel();
            roomUid = info.getRoomUid();
            shareUid = info.getUid();
        }
        UserModel.get().requestCompleteUserInfo(userInfo, shareChannel, shareUid, roomUid,"").subscribe();
        Map<String, String> statisticMap = new HashMap<>(3);
        statisticMap.put("shareChannel", shareChannel);
        statisticMap.put("shareUid", shareUid);
        statisticMap.put("roomUid", roomUid);
        StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_COMPLETE, "补全",statisticMap);
    }


    /**
     * The logout subscription is disposed on DESTROY. Callers follow this call with finish or with
     * the superclass's left-click handling.
     */
    private void logoutToLogin() {
        AuthModel.get().logout().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        LoginActivity.launch(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(this, "PictureTaskerAct.onActivityResult, resultCode = " + resultCode);
        // A cancelled or failed result is only logged; neither the nickname nor the gender
        // changes.
        if (resultCode != RESULT_OK) {
            Logger2.error(this, "return is not ok,resultCode=%d", resultCode);
            return;
        }
        // Request 2 writes the field's current text back into it, then re-checks the save button.
        if (requestCode == 2 && data != null) {
            String nick = binding.editNickname.getText().toString();
            binding.editNickname.setText(nick);
            updateSubmitState();
            return;
        }
        // Request 3 accepts only 1 or 2 as the gender. Any other value leaves the gender and its
        // label as they were, but the button is re-checked either way.
        if (requestCode == 3) {
            int genderExtra = data.getIntExtra("gender", 0);
            if (genderExtra == 1) {
                gender = 1;
                binding.textNicknameNum.setText(getString(R.string.gender_male));
            } else if (genderExtra == 2) {
                gender = 2;
                binding.textNicknameNum.setText(getString(R.string.gender_female));
            }
            updateSubmitState();
        }
    }

    @Override
    public void onBackPressed() {
        logoutToLogin();
        finish();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                logoutToLogin();
                finish();
                break;
            case R.id.cl_avatar:
                // The avatar row offers camera or album. Both results come back through
                // takeSuccess or takeFail.
                DialogButton button = new DialogButton(getString(R.string.take_a_photo), () -> checkPermissionAndStartCamera());
                DialogButton button2 = new DialogButton(getString(R.string.album), () -> {
                    // Each album pick gets a new timestamped file, such as picture_<millis>.jpg,
                    // and its parent directory is created if missing before the Uri is built.
                    File file = FileUtils.getFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    Uri imageUri = Uri.fromFile(file);
                    CompressConfig compressConfig = new CompressConfig.Builder().create();
                    // Compression is turned on before the pick so that takeSuccess can read
                    // getCompressPath.
                    getTakePhoto().onEnableCompress(compressConfig, true);

                    CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
                    getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);

                });
                List<DialogButton> dialogButtonList = new ArrayList<>();
                dialogButtonList.add(button);
                dialogButtonList.add(button2);
                getDialogManager().showButtonListDialog(dialogButtonList, getString(R.string.cancel), false);
                break;
            // Choosing the gender that is already selected does nothing. Otherwise stvSettingOne
            // is highlighted and stvSettingTwo greyed for female, and the reverse for male.
            case R.id.tv_female:
                if (gender!=2){
                    binding.stvSettingTwo.setShaderEnable(false);
                    binding.stvSettingTwo.setTextColor(Color.parseColor("#cccccc"));
                    binding.stvSettingOne.setShaderEnable(true);
                    binding.stvSettingOne.setShaderEndColor(Color.parseColor("#FF758C"));
                    binding.stvSettingOne.setShaderStartColor(Color.parseColor("#FF758C"));
                    binding.stvSettingOne.setTextColor(Color.parseColor("#ffffff"));
                    gender=2;
                    updateSubmitState();
                }
                break;
            case R.id.tv_male:
                if (gender!=1){
                    binding.stvSettingTwo.setShaderEnable(true);
                    binding.stvSettingTwo.setShaderEndColor(Color.parseColor("#8f96ff"));
                    binding.stvSettingTwo.setShaderStartColor(Color.parseColor("#8f96ff"));
                    binding.stvSettingTwo.setTextColor(Color.parseColor("#ffffff"));
                    binding.stvSettingOne.setShaderEnable(false );
                    binding.stvSettingOne.setTextColor(Color.parseColor("#cccccc"));
                    gender=1;
                    updateSubmitState();
                }
                break;
            case R.id.cl_date:
                // One picker instance is reused as a toggle: a click while it is attached
                // dismisses it instead of showing it a second time.
                if (datePicker.isAdded()) {
                    datePicker.dismiss();
                } else {
                    DatePickerDialog datePickerDialog = datePicker;
                    datePickerDialog.setVibrate(true);
                    // The years offered run from 1945 through 2017. onDateSet separately rejects
                    // any date less than 18 years ago.
                    datePickerDialog.setYearRange(1945, 2017);
                    datePickerDialog.show(getSupportFragmentManager(), "DATEPICKER_TAG");

                }
                break;
            case R.id.btn_ok:
                String nick = binding.editNickname.getText().toString();
                String birth = binding.textDateTitle.getText().toString();

                // The checks run in the order nickname, gender, birth, and only the first failure
                // is shown.
                if (nick.trim().isEmpty()) {
                    toast(getString(R.string.nick_not_null));
                } else if (gender==0) {
                    toast(getString(R.string.gender_not_null));
                } else if (birth.trim().isEmpty()) {
                    toast(getString(R.string.birth_not_null));
                } else {
                    // uploadPath is set only by takeSuccess. A picked photo is therefore uploaded
                    // first under a progress dialog, with UploadObserver handling the result.
                    if (uploadPath != null) {//上传图片
                        getDialogManager().showProgressDialog(this, getString(R.string.uploading_pls_wait));
                        FileModel.get().uploadFile(uploadPath).compose(bindToLifecycle()).subscribe(new UploadObserver(this));
                    } else {
                        // Without a new photo, a third-party icon, when present, becomes the
                        // avatar URL.
                        if (thirdPartyIcon != null) {
                            avatarUrl = thirdPartyIcon;
                        } else {
                            StringUtils.isEmpty(avatarUrl);
                        }
                        submitUserInfo();
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_REPARI_SUCCESS_CLICK,"填写资料");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before fillThirdPartyInfo and init touch its views. EventBus
        // registration comes last and is matched by the unregister in onDestroy.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_addinfo);
        binding.setClickListener(this);
        initTitleBar("");
        fillThirdPartyInfo();
        init();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CurrentUserInfoCompleteEvent(CurrentUserInfoCompleteEvent event) {
        // If the cached user exists but its nick is still empty, the screen and its loading dialog
        // stay open. A null cache or a non-empty nick dismisses the dialog and finishes.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getNick())) {
                return;
            }
        }

        getDialogManager().dismissDialog();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoCompleteFaith(CurrentUserInfoCompleteFailEvent event) {
        getDialogManager().dismissDialog();
        toast(event.errorMsg);
        AbsNimLog.i("dev", "onCurrentUserInfoCompleteFaith......................................");
    }

    /**
     * The save button is enabled only when textGenderTitle and textDateTitle are non-blank after
     * trimming and gender is not 0. After the prefill, textGenderTitle holds the nickname counter,
     * for example 7/25.
     */
    public void updateSubmitState() {
        String tvGender = binding.textGenderTitle.getText().toString().trim();
        String tvBirth = binding.textDateTitle.getText().toString().trim();
        String tvNick = binding.textNicknameNum.getText().toString().trim();

        if (!TextUtils.isEmpty(tvGender) && !TextUtils.isEmpty(tvBirth) && gender!=0) {
            binding.buttonSave.setEnabled(true);
        } else {
            binding.buttonSave.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // datePicker is dropped and nickWatcher detached, so neither is still held after the
        // activity is destroyed.
        datePicker=null;
        binding.editNickname.removeTextChangedListener(nickWatcher);
    }

    @Override
    public void onLeftClickListener() {
        // Logs out before the superclass handles the left title-bar click.
        logoutToLogin();
        super.onLeftClickListener();
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed image path becomes uploadPath, so the next OK press uploads it before
        // submitting.
        uploadPath = result.getImage().getCompressPath();
        compressedAvatar = new File(uploadPath);//压缩的图片
        ImageLoader.loadFileWithPlaceholder(this, compressedAvatar, binding.avatarImage, R.drawable.default_user_head, 0);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @Override
    public void onTimeSet(com.sleepbot.datetimepicker.time.RadialPickerLayout view, int hourOfDay, int minute) {
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // The picker's month is zero-based, so 0 becomes 01. For example, year 1990, month 0, day
        // 5 yields 1990-01-05.
        int newMonth = month + 1;
        String newMonthValue = newMonth < 10 ? "0" + newMonth : String.valueOf(newMonth);
        String newDayValue =  day < 10 ? "0" + day : String.valueOf(day);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = String.valueOf(year) + "-" + newMonthValue + "-" + newDayValue;
        try {
            Date date = format.parse(time);
            // A date picked 10 years ago gives about 3652 days in milliseconds, which is below the
            // threshold, so the toast shows and the field is left unchanged.
            long sub = System.currentTimeMillis() - date.getTime();
            // 18 years (6574 days) in milliseconds
            long _18gker = 567993600000L;
            if(sub < _18gker){
                toast(getString(R.string.must_bigger_then_18_year_old));
                return;
            }

        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        binding.textDateTitle.setText(time);
    }

    /**
     * Stores the uploaded avatar URL, closes the upload progress dialog, and submits.
     * submitUserInfo then shows its own loading dialog.
     */
    public void onUpload(String url) {
        Log.d("AddUserInfoActivity", "onUpload: 这是添加用户更改上传");
        avatarUrl = url;
        getDialogManager().dismissDialog();
        submitUserInfo();
    }
}
