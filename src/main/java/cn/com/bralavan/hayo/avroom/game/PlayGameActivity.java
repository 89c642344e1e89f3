/*
 * Hosts an H5 game in a WebView and turns the page's events into native actions. The static start
 * methods set the url, roomId, isIm, uuId, aiUid, isWatch and isPub extras that init reads. In IM
 * mode, init joins an RTC channel; it also announces an AI opponent and loads the URL. The page
 * calls the JsBridge exposed as nativeApp. onPKStart marks a game as running and loads the other
 * player. onPKFinish records the result, then shows a result dialog or finishes, and
 * onPKExceptionFinish closes the screen. pkStarted decides whether back needs a surrender
 * confirmation. onDestroy leaves the channel, tears down the WebView and notifies the opponent if
 * a game was running.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.ActivityPlayGameBinding;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.game.GameResultEvent;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.AiPlayEndEvent;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.game.GameResultInfo;
import com.dratavan.xchat_android_core.room.game.GameUidInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.rxbus.RxBus;

/**
 * @description: 游戏界面
 */
@ActivityLayout(R.layout.activity_play_game)
public class PlayGameActivity extends BaseBindingActivity<ActivityPlayGameBinding> {
    /**
     * Spectator mode: the RTC role is 2 instead of 1 and ownerOnMic is not set.
     */
    boolean isWatch;
    private GameViewModel viewModel;
    /**
     * 0 means no AI opponent. A non-zero value sends an AI enter message, posts AiPlayEndEvent on
     * destroy for the room owner and, in non-IM mode, makes every result get sent.
     */
    private long aiUid;
    /**
     * True for startFromIm, startPublic and startWatch. It selects RTC channel handling,
     * saveGameResult for results and skips updateGameStatus.
     */
    private boolean isIm;
    /**
     * In IM mode it is also compared with the current uid to decide who records a draw.
     */
    private long roomId;
    /**
     * Set by onPKStart only when the current user is one of the two players; spectators never set
     * it.
     */
    private boolean pkStarted = false;
    /**
     * Passed along with saved and sent game results; null when no uuId extra was given.
     */
    private String uuid;

    /**
     * Acts only in IM mode while roomNoDestory is false: it leaves the current room and joins the
     * RTC channel for roomId as the current user. Players take role 1 and set ownerOnMic; watchers
     * take role 2.
     */
    private void joinRoomChannel() {
        if (isIm && !AvRoomDataManager.get().roomNoDestory) {
            AvRoomModel.get().exitRoom(new RoomInfoCallback(this));
            RtcEngineManager.get().joinChannel(roomId, AuthModel.get().getCurrentUid());

            if (!isWatch) {
                viewModel.ownerOnMic.set(true);
                RtcEngineManager.get().setRole(1);
            } else {
                RtcEngineManager.get().setRole(2);
            }
        }
    }

    private void setupWebView() {
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.getSettings().setUseWideViewPort(true);
        // 开启 DOM storage API 功能
        mBinding.webView.getSettings().setDomStorageEnabled(true);
        // 开启调试
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote WebView debugging is switched on only in debuggable builds.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists from API 21, hence the version check.
            mBinding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Fixes text zoom at 100%, so the system font size does not scale the game page.
        mBinding.webView.getSettings().setTextZoom(100);

        JsBridge jsBridge = new JsBridge();
        // The page reaches the bridge as window.nativeApp. Methods on a JavascriptInterface run
        // off the UI thread, which is why onPKFinish posts its dialog to the WebView.
        mBinding.webView.addJavascriptInterface(jsBridge, "nativeApp");
        mBinding.webView.setWebViewClient(new GameWebViewClient(this));
        mBinding.webView.getSettings().setUserAgentString(mBinding.webView.getSettings().getUserAgentString() + "alloAppAndroid");
    }

    @Override
    protected void init() {
        viewModel = new GameViewModel();
        mBinding.setViewModel(viewModel);

        // Missing extras fall back to defaults: startWithAiUid and startWithUuid leave isIm false
        // and roomId 0.
        aiUid = getIntent().getLongExtra("aiUid", 0);
        isIm = getIntent().getBooleanExtra("isIm", false);
        roomId = getIntent().getLongExtra("roomId", 0);
        isWatch = getIntent().getBooleanExtra("isWatch", false);
        uuid = getIntent().getStringExtra("uuId");
        // viewModel must already exist because the player branch sets ownerOnMic.
        joinRoomChannel();

        if (aiUid != 0) {
            // The AI's nick is fetched first, then used in the AI enter message.
            viewModel.requestUserInfo(aiUid).subscribe(userInfo -> GameModel.get().sendAiEnterMsg(userInfo.getNick()));
        }

        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(roomEvent -> {
                    // Only chat-room event code 9 is handled; it refreshes ownerOnMic from
                    // AvRoomDataManager.
                    if (roomEvent.getEvent() == 9) {
                        viewModel.ownerOnMic.set(AvRoomDataManager.get().isOwnerOnMic());
                    }
                });

        setupWebView();
        String url = getIntent().getStringExtra("url");
        mBinding.webView.loadUrl(url);
        registerNimBroadcastMessage(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 with RESULT_OK shares the room with the picked target; the session type
        // defaults to 1 when absent.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String uid = intent.getStringExtra("EXTRA_TARGET_UID");
            String name = intent.getStringExtra("EXTRA_TARGET_NAME");
            int type = intent.getIntExtra("EXTRA_SESSION_TYPE", 1);
            IMNetEaseManager.get().sendSharingRoomMessage(type, uid);
        }
    }

    @Override
    public void onBackPressed() {
        // While a game is running, back asks for confirmation. Confirming logs the surrender,
        // calls surrender() in the page and sets game status 2 outside IM mode, then finishes.
        // Before a game starts, back finishes at once.
        if (pkStarted) {
            new ExitConfirmDialog(this, () -> {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.h5_gamepage_giveup_click, "认输退出");
                mBinding.webView.loadUrl("javascript:surrender()");
                if (!isIm) {
                    GameModel.get().updateGameStatus(AuthModel.get().getCurrentUid(), 2, "", "").subscribe();
                }
                finish();
            }).showSafely();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Every click that reaches this override is handled as a back press.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AiPlayEndEvent is posted only in AI games and only by the room owner.
        if (aiUid != 0 && AvRoomDataManager.get().isRoomOwner()) {
            RxBus.getInstance().post(new AiPlayEndEvent(aiUid));
        }
        // Same condition as joinRoomChannel, but roomNoDestory is read again at destroy time.
        if (isIm && !AvRoomDataManager.get().roomNoDestory) {
            RtcEngineManager.get().leaveChannel();
        }
        // The WebView is detached from its parent before its children are removed and it is
        // destroyed.
        if (mBinding.webView != null) {
            ViewParent parent = mBinding.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mBinding.webView);
            }
            mBinding.webView.removeAllViews();
            mBinding.webView.destroy();
        }
        ImGameMode.get().resetTime();
        // If a game was running and the opponent was loaded, notify type 4 is sent to the
        // opponent's uid as a string.
        if (pkStarted && viewModel.targetUser.get() != null) {
            ImGameMode.get().sendNotify(viewModel.targetUser.get().getUid() + "", 4);
        }
    }

    class JsBridge {
        @JavascriptInterface
        public void onPKExceptionFinish(String s) {
            AbsNimLog.e("onPKExceptionFinish" + s);
            if (!isIm) {
                GameModel.get().updateGameStatus(AuthModel.get().getCurrentUid(), 2, "", "").subscribe();
                GameModel.get().sendCancelPrepare();
            }
            finish();
        }

        @JavascriptInterface
        public void onPKFinish(String s) {
            AbsNimLog.e("onPKFinish" + s);
            // Any exception, such as an empty winners list, ends handling silently and leaves the
            // screen open.
            try {
                GameResultInfo resultInfo = JSON.parseObject(s, GameResultInfo.class);
                GameResultInfo.ResultBean result = resultInfo.getResult();
                if (result == null) {
                    return;
                }

                if (!isIm) {
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (roomInfo == null) {
                        return;
                    }

                    if ("not_draw".equals(result.getResultType()) && result.getWinners().get(0).getUid() == AuthModel.get().getCurrentUid() || aiUid != 0) {
                        viewModel.sendGameResult(s, uuid, roomInfo, result);
                    } else if ("draw".equals(result.getResultType()) && result.getUsers().get(0).getUid() == AuthModel.get().getCurrentUid()) {
                        viewModel.sendGameResult(s, uuid, roomInfo, result);
                    }
                } else {
                    // In IM mode the first winner saves the result and posts GameResultEvent; for
                    // a draw, the user whose uid equals roomId does it.
                    if ("not_draw".equals(result.getResultType())) {
                        if (result.getWinners().get(0).getUid() == AuthModel.get().getCurrentUid()) {
                            GameModel.get().saveGameResult(s, uuid).subscribe();
                            RxBus.getInstance().post(new GameResultEvent(result));
                        }
                    } else {
                        if ("draw".equals(result.getResultType()) && AuthModel.get().getCurrentUid() == roomId) {
                            GameModel.get().saveGameResult(s, uuid).subscribe();
                            RxBus.getInstance().post(new GameResultEvent(result));
                        }
                    }
                }

                // Posted to the WebView to reach the UI thread. In CP rooms, or when this user
                // never started a game, the screen just finishes.
                if (pkStarted && !AvRoomDataManager.get().isCpRoom()) {
                    mBinding.webView.post(() -> {
                        showResultDialog(result);
                    });
                } else {
                    finish();
                }
            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void onPKStart(String s) {
            // If the current user is the left or right player, pkStarted is set and the other
            // side's info is requested. Otherwise this is a spectator: both sides are loaded and
            // pkStarted stays false, so back finishes directly.
            GameUidInfo gameUidInfo = JSON.parseObject(s, GameUidInfo.class);
            if (gameUidInfo.getUidLeft() == AuthModel.get().getCurrentUid()) {
                pkStarted = true;
                viewModel.requestUserInfo(gameUidInfo.getUidRight()).subscribe();
            } else if (gameUidInfo.getUidRight() == AuthModel.get().getCurrentUid()) {
                pkStarted = true;
                viewModel.requestUserInfo(gameUidInfo.getUidLeft()).subscribe();
            } else {
                viewModel.loadUserInfo(gameUidInfo.getUidLeft());
                viewModel.requestUserInfo(gameUidInfo.getUidRight()).subscribe();
            }
            AbsNimLog.e("onPKStart" + s);
        }
    }

    /**
     * IM mode with a room and uuid; startPublic is the same plus isPub, which only sets the result
     * dialog's public chat flag.
     */
    public static void startFromIm(Context context, String url, long roomId, String uuId) {
        Intent intent = new Intent(context, PlayGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isIm", true);
        intent.putExtra("uuId", uuId);
        context.startActivity(intent);
    }

    /**
     * Non-IM AI game; no uuId is set, so uuid stays null.
     */
    public static void startWithAiUid(Context context, String url, long aiUid) {
        Intent intent = new Intent(context, PlayGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("aiUid", aiUid);
        context.startActivity(intent);
    }

    /**
     * Non-IM game without an AI opponent.
     */
    public static void startWithUuid(Context context, String url, String uuId) {
        Intent intent = new Intent(context, PlayGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("uuId", uuId);
        context.startActivity(intent);
    }

    public static void startPublic(Context context, String url, long roomId, String uuId) {
        Intent intent = new Intent(context, PlayGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isIm", true);
        intent.putExtra("uuId", uuId);
        intent.putExtra("isPub", true);
        context.startActivity(intent);
    }

    /**
     * IM mode; isWatch picks the spectator role and skips ownerOnMic.
     */
    public static void startWatch(Context context, String url, long roomId, String uuId, boolean isWatch) {
        Intent intent = new Intent(context, PlayGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isIm", true);
        intent.putExtra("uuId", uuId);
        intent.putExtra("isWatch", isWatch);
        context.startActivity(intent);
    }

    /**
     * Reads isPub from the starting intent. A URL the dialog hands back is loaded into this same
     * WebView.
     */
    private void showResultDialog(GameResultInfo.ResultBean resultBean) {
        GameResultDialog dialog = new GameResultDialog(PlayGameActivity.this, resultBean, viewModel);
        dialog.setPublicChat(getIntent().getBooleanExtra("isPub", false));
        dialog.setUrlCallback(url -> mBinding.webView.loadUrl(url));
        dialog.showSafely();
    }
}
