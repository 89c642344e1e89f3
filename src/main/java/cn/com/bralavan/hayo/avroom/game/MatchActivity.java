/*
 * Waits for an opponent in a game. It is opened with a GameInfo extra, joins the match queue
 * through GameMatchViewModel, plays a looping animation and registers for NIM custom
 * notifications. A notification whose content parses into a GameMatchInfo with data marks the
 * screen as matched, hides the close button and picks the opponent; two seconds later it opens the
 * game room and finishes. A lifecycle-bound 20-second timer unregisters the observer and, if
 * nothing matched, shows a timeout toast and closes. onDestroy always cancels the match request
 * and unregisters the observer.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.GameItemBinding;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameMatchInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

/**
 * @description: 等待匹配
 */
@ActivityLayout(R.layout.activity_match)
public class MatchActivity extends BaseBindingActivity<GameItemBinding> {

    private GameMatchViewModel viewModel;
    private Observer<CustomNotification> notificationObserver;
    /**
     * Wall-clock start of matching; the match statistic reports elapsed whole seconds from it.
     */
    private long startTime;
    /**
     * Set once a match notification with data is handled. It makes back presses and the close
     * button do nothing and suppresses the timeout toast; reset to false if handling throws.
     */
    private boolean matched;

    /**
     * init reads the game back with getSerializableExtra under the same "gameInfo" key.
     */
    public static void start(Context context, GameInfo gameInfo) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra("gameInfo", gameInfo);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        startTime = System.currentTimeMillis();
        mBinding.ivClose.setOnClickListener(v -> onBackPressed());
        GameInfo gameInfo = (GameInfo) getIntent().getSerializableExtra("gameInfo");
        viewModel = new GameMatchViewModel(gameInfo);
        mBinding.setGame(viewModel);
        // Only starts the join request; the match itself is picked up from the custom
        // notifications observed below.
        viewModel.joinMatch().subscribe();
        // The drawable is captured by the observer: it is stopped on a match and restarted when
        // parsing fails.
        AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_match);
        mBinding.ivMatching.setImageDrawable(drawable);
        drawable.start();

        notificationObserver = notification -> {
            if (notification != null) {
                try {
                    // Content is parsed with fastjson, re-serialised and parsed again with Gson
                    // into GameMatchInfo; malformed content throws into the catch, which restores
                    // the waiting state.
                    JSON json = JSON.parseObject(notification.getContent());
                    Gson gson = new Gson();
                    GameMatchInfo gameMatchInfo = gson.fromJson(json.toJSONString(), GameMatchInfo.class);
                    AbsNimLog.e("系统消息" + json.toJSONString());

                    // Notifications without data are ignored and matching goes on.
                    if (gameMatchInfo == null || gameMatchInfo.getData() == null) {
                        return;
                    }

                    mBinding.ivClose.setVisibility(View.GONE);
                    drawable.stop();
                    matched = true;

                    // Integer division: a notification 7,450 ms after start reports 7.
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.game_matching_getnews, "接受匹配消息" + (System.currentTimeMillis() - startTime) / 1000);
                    String url = "";
                    // If player1 is not the current user, player1 is the opponent and player2's
                    // game URL is this user's. Otherwise, if player2 is not the current user, the
                    // roles swap. If both uids equal the current user, url stays empty and
                    // matchPlayer is unchanged.
                    if (gameMatchInfo.getData().getPlayer1().getUid() != AuthModel.get().getCurrentUid()) {
                        viewModel.matchPlayer.set(gameMatchInfo.getData().getPlayer1());
                        url = gameMatchInfo.getData().getPlayer2().getGameUrl();
                    } else if (gameMatchInfo.getData().getPlayer2().getUid() != AuthModel.get().getCurrentUid()) {
                        viewModel.matchPlayer.set(gameMatchInfo.getData().getPlayer2());
                        url = gameMatchInfo.getData().getPlayer1().getGameUrl();
                    }

                    String finalUrl = url;
                    // After two seconds the game room opens with the room id, game info, this
                    // user's URL and the AI uid, and this screen closes.
                    Single.timer(2, TimeUnit.SECONDS)
                            .subscribe(aLong -> {
                                AvRoomDataManager.get().mIsNeedOpenMic = false;
                                AVRoomActivity.startGameRoom(MatchActivity.this, gameMatchInfo.getData().getRoomId(), viewModel.gameInfo, finalUrl, gameMatchInfo.getData().getAiUid());
                                finish();
                            });
                } catch (Exception e) {
                    // Undoes the matched state so the user can close the screen and the animation
                    // runs again.
                    matched = false;
                    mBinding.ivClose.setVisibility(View.VISIBLE);
                    drawable.start();
                }
            }
        };

        // Bound to the lifecycle, so it never fires after destruction. At 20 s the observer is
        // dropped even when matched; in that case the pending two-second timer still opens the
        // room.
        Single.timer(20, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(it -> {
                    NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, false);
                    if (!matched) {
                        toast(getString(R.string.match_timed_out_try_again));
                        finish();
                    }
                });
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, true);
    }

    @Override
    public void onBackPressed() {
        // Also covers the close button, which calls onBackPressed.
        if (matched) {
            return;
        }
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.gamematching_close_click, "取消匹配");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after a match or a timeout. Unregistering here covers
        // exits before the 20-second timer fires.
        viewModel.cancelMatch().subscribe();
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, false);
    }
}
