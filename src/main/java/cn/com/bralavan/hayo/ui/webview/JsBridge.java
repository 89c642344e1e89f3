/*
 * Exposes app data and navigation to web pages. Each @JavascriptInterface method can be called
 * from page scripts; it returns plain strings, numbers or booleans, or hands the work to
 * activities, RxBus, EventBus or core models. Navigation uses context, while closing and sharing
 * need activity, which only the CommonWebViewActivity constructor sets. startRecode and stopRecode
 * form a pair sharing recorder and recordFile: start opens a fresh WAV file, and stop ends it,
 * uploads it and returns the URL. Scripts call these methods on a WebView background thread, not
 * the main thread.
 */
package cn.com.bralavan.hayo.ui.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.decoration.view.DecorationStoreActivity;
import cn.com.bralavan.hayo.family.view.activity.FamilyHomeActivity;
import cn.com.bralavan.hayo.public_chat_hall.activity.PublicChatHallHomeActivity;
import cn.com.bralavan.hayo.ui.im.UriRouter;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;
import cn.com.bralavan.hayo.ui.webview.event.NotifyClientEvent;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;
import com.dratavan.xchat_android_library.record.AudioRecorderConfig;
import com.dratavan.xchat_android_library.record.ExtAudioRecorder;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ChannelUtil;
import com.dratavan.xchat_android_library.utils.DeviceIdUtil;
import com.dratavan.xchat_android_library.utils.NetworkUtil;
import com.dratavan.xchat_android_library.utils.PackageInfoUtil;
import com.dratavan.xchat_android_library.utils.VersionUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class JsBridge {
    private static final String TAG = "l";

    private WebView webView;
    private Context context;
    private CommonWebViewActivity activity;

    /**
     * Recorder of the current recording; null until startRecode, and null again after a stop that
     * reaches the upload.
     */
    private ExtAudioRecorder recorder;

    /**
     * Value returned by getPosition; stays 0 until setPosition is called.
     */
    private int position;
    /**
     * WAV file of the latest recording, kept so stopRecode can check, upload and delete it.
     */
    private File recordFile;

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Leaves activity null, so closeWebView and openSharePage do nothing for bridges built this
     * way.
     */
    public JsBridge(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * The same object serves as navigation context, finish target and share listener.
     */
    public JsBridge(WebView webView, CommonWebViewActivity activity) {
        this.webView = webView;
        this.activity = activity;
        context = activity;
    }

    @JavascriptInterface
    public void challenge(long uid, String content) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.gamelist_challenge, "\u6311\u6218\u6309\u94ae");
        NimP2PMessageActivity.startWithGameId(context, "" + uid, content);
    }

    @JavascriptInterface
    public void clipboardToPhone(String content) {
        // Uses the application context, so copying does not depend on the bridge's context; a null
        // service just skips the copy.
        Context cxt = BasicConfig.INSTANCE.getAppContext();
        ClipboardManager clipboardManager = (ClipboardManager) cxt.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    @JavascriptInterface
    public void closeWebView() {
        if (null != activity) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void contactSomeOne(String account) {
        NimP2PMessageActivity.start(context, account);
    }

    @JavascriptInterface
    public String getAppVersion() {
        return VersionUtil.getVersionName(context);
    }

    @JavascriptInterface
    public String getChannel() {
        return ChannelUtil.getChannel();
    }

    @JavascriptInterface
    public String getDeviceId() {
        return DeviceIdUtil.getDeviceId(BasicConfig.INSTANCE.getAppContext());
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // Integer readings such as ISP type, network type and version code are stored as strings
        // in the returned JSON text.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("os", "android");
        jsonObject.put("osVersion", Build.VERSION.RELEASE);
        jsonObject.put("app", "tutu");
        jsonObject.put("ispType", String.valueOf(NetworkUtil.getIspType(context)));
        jsonObject.put("netType", String.valueOf(NetworkUtil.getNetType(context)));
        jsonObject.put("model", NetworkUtil.getModel());
        jsonObject.put("appVersion", VersionUtil.getVersionName(context));
        jsonObject.put("appVersionCode", String.valueOf(PackageInfoUtil.getVersionCode(context)));
        jsonObject.put("deviceId", DeviceIdUtil.getDeviceId(context));
        jsonObject.put("channel", ChannelUtil.getChannel());
        return jsonObject.toJSONString();
    }

    @JavascriptInterface
    public String getPosition() {
        // Reports the index set by setPosition as text, or 0 if it was never set.
        return String.valueOf(position);
    }

    @JavascriptInterface
    public String getRoomUid() {
        // Returns null rather than "0" when there is no current room or its owner uid is 0.
        RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
        return info != null && info.getUid() != 0 ? String.valueOf(info.getUid()) : null;
    }

    @JavascriptInterface
    public String getTicket() {
        return AuthModel.get().getTicket();
    }

    @JavascriptInterface
    public String getUid() {
        return String.valueOf(AuthModel.get().getCurrentUid());
    }

    @JavascriptInterface
    public void initNav(String json) {
        Logger.e("initNav: " + json);
        // The parsed navigation config is wrapped in a NavInfoHolder and posted on RxBus, so
        // whichever screen subscribes can apply it.
        WebJsBeanInfo bean = JSON.parseObject(json, WebJsBeanInfo.class);
        RxBus.get().post(new NavInfoHolder().setInfo(bean));
    }

    @JavascriptInterface
    public void initShowNav(Boolean show) {
        Logger.e("initShowNav: " + show);
    }

    @JavascriptInterface
    public void jumpAppointPage(String json) {
        Logger.e("jumpAppointPage: " + json);
        // Only the DataBean part is parsed here; UriRouter picks the target from routerType and
        // routerVal.
        WebJsBeanInfo.DataBean bean = JSON.parseObject(json, WebJsBeanInfo.DataBean.class);
        UriRouter.handleRouter(context, bean.getRouterType(), String.valueOf(bean.getRouterVal()));
    }

    /**
     * 应用市场审核中返回1, 否则返回0
     */
    @JavascriptInterface
    public int loadingStatus() {
        return MarketVerifyModel.get().isMarketChecking() ? 1 : 0;
    }

    @JavascriptInterface
    public void onNotifyClient(String content) {
        // Goes out on EventBus, unlike initNav, which uses RxBus, so listeners must register with
        // EventBus to receive it.
        NotifyClientEvent e = new NotifyClientEvent(content);
        EventBus.getDefault().post(e);
    }

    @JavascriptInterface
    public void openChargePage() {
        if (null != context) {
            ChargeActivity.start(context);
        }
    }

    @JavascriptInterface
    public void openDecorateMallPage(int type) {
        // Page types start at 1 while the store index starts at 0: type 2 opens index 1, and 0 or
        // negative types are ignored.
        if (type <= 0) {
            return;
        }
        DecorationStoreActivity.start(context, AuthModel.get().getCurrentUid(), type - 1);
    }

    @JavascriptInterface
    public void openFamilyPage(String familyId) {
        FamilyHomeActivity.start(context, familyId);
    }

    @JavascriptInterface
    public void openPersonPage(String uid) {
        AbsNimLog.i(TAG, "openPersonPage：" + uid);
        // Empty text is ignored and non-numeric text is caught, so a bad uid opens nothing.
        if (!TextUtils.isEmpty(uid)) {
            try {
                long userId = Long.parseLong(uid);
                ActivityNavigator.startUserInfo(context, userId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void openPurse() {
        AbsNimLog.i(TAG, "openPurse：");
    }

    @JavascriptInterface
    public void openRoom(String roomUid) {
        AbsNimLog.i(TAG, "openRoom：" + roomUid);
        if (!TextUtils.isEmpty(roomUid)) {
            try {
                long uid = Long.parseLong(roomUid);
                // A room uid equal to the public chat hall uid opens the hall screen instead of a
                // voice room; with no hall uid the comparison uses 0, and a non-numeric hall uid
                // is caught below, so nothing opens.
                String allTalkRoomUid = PublicChatHallDataManager.get().getPublicChatHallUid();
                long allTalkUid = allTalkRoomUid != null ? Long.parseLong(allTalkRoomUid) : 0L;
                if (uid == allTalkUid) {
                    PublicChatHallHomeActivity.startLetsTalk(context);
                } else {
                    AVRoomActivity.startRoom(context, uid);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void openSharePage() {
        // Requires the activity, which also receives the share results as listener.
        if (null != activity) {
            ShareDialog sd = new ShareDialog(activity);
            sd.setListener(activity);
            sd.setShareType(4);
            sd.show();
        }
    }

    @JavascriptInterface
    public boolean startRecode() {
        // AudioRecord mode is selected before the config is built.
        AudioRecorderConfig.Builder builder = new AudioRecorderConfig.Builder();
        builder.setUseAudioRecord(true);
        AudioRecorderConfig audioRecorderConfig = builder.build();
        // Any earlier recording is stopped and released first, so at most one recorder is live;
        // its file is left on disk.
        if (recorder != null) {
            recorder.stop2();
            recorder.release();
        }
        recorder = new ExtAudioRecorder(audioRecorderConfig);
        File myAudioDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + File.separator + "wewawa");
        if (!myAudioDir.exists()) {
            boolean mkdirResult = myAudioDir.mkdir();
            Log.e(TAG, "startRecode: mkdirResult: " + mkdirResult);
        }
        // The millisecond timestamp gives each start its own file name.
        recordFile = new File(myAudioDir.getAbsolutePath(), "wewawa-" + System.currentTimeMillis() + ".wav");
        Log.i(TAG, "startRecode: myRecAudioFile path: " + recordFile.getAbsolutePath());
        recorder.setOutputFile(recordFile.getAbsolutePath());
        recorder.prepare2();
        recorder.start2();
        // Returns true once start2 has returned.
        return true;
    }

    @JavascriptInterface
    public String stopRecode() {
        // Null means there is nothing to upload: no recording was started, or its file was never
        // created.
        if (recorder != null && recordFile != null) {
            if (!recordFile.exists()) {
                return null;
            }
            recorder.stop2();
            recorder.release();
            recorder = null;
            String url;
            try {
                // blockingGet waits for the upload on the calling bridge thread and rethrows its
                // error as a RuntimeException, which the catch below turns into a null result.
                url = FileModel.get().uploadFile(recordFile.getAbsolutePath()).blockingGet();
            } catch (RuntimeException e) {
                Log.e(TAG, "stopRecord: upload failed", e);
                return null;
            } finally {
                // The local WAV is deleted whether or not the upload succeeded, so a failed upload
                // cannot be retried from this file.
                recordFile.delete();
            }
            Log.i(TAG, "stopRecord: url: " + url);
            return url;
        }
        return null;
    }

    @JavascriptInterface
    public void updateCurrentUserInfo() {
        // Subscribing starts the refresh; with no handlers, the result and any error go unobserved
        // here.
        UserModel.get().updateCurrentUserInfo().subscribe();
    }
}
