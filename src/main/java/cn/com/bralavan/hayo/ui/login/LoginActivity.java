/*
 * Shows the login landing screen: a looping raw video plays behind the layout, storage, camera and
 * audio permissions are requested, and buttons offer third-party logins, phone login, sign-up and
 * the user agreement. Each third-party button opens a cancelable loading dialog, subscribes an
 * observer that holds this activity, and logs a statistic event. handleLoginError is
 * package-visible and shows failures either as a ban dialog or as a toast. The activity registers
 * with EventBus in init and unregisters in onDestroy, and a LoginFinishEvent closes the screen.
 * The MediaPlayer is prepared in setupVideo, attached once the SurfaceView's surface exists, and
 * released in onDestroy.
 */
package cn.com.bralavan.hayo.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.LoginBinding;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.exception.BanAccountException;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.event.LoginFinishEvent;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @功能描述: 登录主页面
 */
@ActivityLayout(R.layout.activity_login)
public class LoginActivity extends BaseBindingActivity<LoginBinding>
        implements SurfaceHolder.Callback {

    /**
     * Requested together by requestPermissions during init.
     */
    private final String[] mPermissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO};

    /**
     * The player needs the holder's surface before it can render; surfaceCreated attaches it, and
     * onDestroy stops and releases it.
     */
    private SurfaceHolder surfaceHolder;
    MediaPlayer player;

    /**
     * Formats the ban end date in handleLoginError as yyyy/MM/dd in the device locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    /**
     * The prepared listener is set before prepare() so it is in place when preparation finishes.
     * prepare() is synchronous, so the video is loaded on the main thread during init. If the raw
     * resource cannot be read, the IOException is only printed and the player stays unprepared.
     */
    private void setupVideo() {
        surfaceHolder = mBinding.surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new LoginMediaPreparedListener(this));

        AssetFileDescriptor fd = null;
        try {
            fd = this.getResources().openRawResourceFd(R.raw.login_video);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            player.setLooping(true);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The granted callback is empty, so nothing extra runs here once permissions are granted;
     * R.string.ask_again is passed along with the list.
     */
    private void requestPermissions() {
        checkPermission(() -> {
        }, R.string.ask_again, mPermissions);
    }

    /**
     * Permissions are requested before the video is set up. The Instagram button is only ever made
     * visible here and never hidden, so its default visibility comes from the layout.
     */
    @Override
    protected void init() {
        requestPermissions();
        mBinding.setClick(this);
        setupVideo();
        if (MarketVerifyModel.get().isInstagramOn()) {
            mBinding.ivInstagram.setVisibility(View.VISIBLE);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each third-party login follows the same steps: a cancelable loading dialog, a
            // subscription with an observer that holds this activity, then a click statistic.
            case R.id.iv_facebook:
                showLoadingDialog(true, dialog -> {
                });
                AuthModel.get()
                        .facebookLogin()
                        .subscribe(new FacebookLoginRequestObserver(this));

                //统计代码
                StatisticManager.Instance().onEvent(this,
                        StatisticsProtocol.Event.EVENT_LOGIN_FACEBOOK_CLICK,
                        "点击Facebook登录",
                        null);
                break;
            case R.id.iv_google:
                showLoadingDialog(true, dialog -> {
                });
                AuthModel.get()
                        .googleLogin()
                        .subscribe(new GoogleLoginRequestObserver(this));

                //统计代码
                StatisticManager.Instance().onEvent(this,
                        StatisticsProtocol.Event.EVENT_LOGIN_GOOGLE_CLICK,
                        "点击Google登录",
                        null);

                break;
            case R.id.iv_twitter:
                showLoadingDialog(true, dialog -> {
                });
                AuthModel.get()
                        .twitterLogin()
                        .subscribe(new TwitterLoginRequestObserver(this));

                //统计代码
                StatisticManager.Instance().onEvent(this,
                        StatisticsProtocol.Event.EVENT_LOGIN_TWITTER_CLICK,
                        "点击Twitter登录",
                        null);

                break;
            // The braces only scope this case; the break after them still ends it.
            case R.id.iv_instagram: {
                showLoadingDialog(true, dialog -> {
                });
                AuthModel.get().instagramLogin()
                        .subscribe(new InstagramLoginRequestObserver(this));

                //统计代码
                StatisticManager.Instance().onEvent(this,
                        StatisticsProtocol.Event.EVENT_LOGIN_INSTAGRAM_CLICK,
                        "点击Instagram登录",
                        null);
            }

            break;
            // Phone login and sign-up open other screens and leave this one in place.
            case R.id.tv_login:
                PhoneLoginActivity.launch(this);
                break;

            case R.id.tv_signUp:
                ActivityNavigator.startRegister(this);

                //统计代码
                StatisticManager.Instance().onEvent(this,
                        StatisticsProtocol.Event.EVENT_LOGIN_PHONE_REGISTER_CLICK,
                        "手机立即注册按钮",
                        null);
                break;
            case R.id.tv_protocol:
                String protocolUrl = UriProvider.getUserProtocolUrl();    //用户协议
                CommonWebViewActivity.start(this, protocolUrl);
                break;
            default:
                break;
        }
    }

    /**
     * The player is stopped only while it is playing, then always released to free the decoder;
     * the surface callback is removed so no surfaceCreated reaches a released player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }

    }

    /**
     * Uses the surfaceHolder field, the only holder this callback was added to.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Back moves the whole task to the background instead of finishing this screen; returning true
     * consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键 时的操作
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Subscribed but empty: this screen closes on LoginFinishEvent, not on LoginEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFinishEvent(LoginFinishEvent event) {
        getDialogManager().dismissDialog();
        finish();
    }

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Logs the failure statistic first. For a ban, start records the tip's length before the
     * formatted end date is appended, so only the date is colored: a 30-character tip plus a
     * 10-character date colors characters 30 to 39, the end being exclusive. Any other error shows
     * its message as a toast.
     */
    final void handleLoginError(Throwable throwable) {

        //统计代码
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_FAILED,
                "登录失败: " + throwable.getMessage());

        // error
        if (throwable instanceof BanAccountException) {

            BanAccountException banAccountException = (BanAccountException) throwable;
            String msg = getString(R.string.account_banned_tip, banAccountException.getMessage());
            int start = msg.length();
            String time = dateFormat.format(new Date(banAccountException.getDate()));
            msg = msg + time;
            SpannableString spannableString = new SpannableString(msg);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                            R.color.appColor)),
                    start,
                    msg.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            getDialogManager().showOkCancelDialog(getString(R.string.account_you_are_named),
                    spannableString,
                    getString(R.string.determine),
                    getString(R.string.cancel),
                    null);
        } else {
            toast(throwable.getMessage());
        }
    }

    /**
     * Uses the base class's context field together with the dialog manager.
     */
    private void showLoadingDialog(boolean cancelable, DialogInterface.OnDismissListener listener) {
        getDialogManager().showLoadingDialog(context, cancelable, listener);
    }
}
