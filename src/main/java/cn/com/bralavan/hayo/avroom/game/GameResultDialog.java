/*
 * Shows the end-of-game result between the current user and one opponent: it picks a draw, victory
 * or defeat image and bursts confetti when the current user is the first winner. While attached to
 * a window it receives every NIM custom notification but acts only on those from
 * viewModel.targetUser. These update the rematch button or, on acceptance, fetch a new game URL
 * and hand it to the GameUrlCallback. Most button clicks log a statistics event chosen by where
 * the game was played: public chat, private chat with no room, a multi-person room or a CP room.
 * The buttons then share, leave, switch game, switch opponent, praise the opponent, or drive the
 * rematch handshake.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.treasurebox.BaseBindingDialog;
import cn.com.bralavan.hayo.databinding.ViewBindingWithUserCards;
import cn.com.bralavan.hayo.friend.view.SelectFriendActivity;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;
import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.room.game.ChangeGameEvent;
import com.dratavan.xchat_android_core.room.game.ChangeUserEvent;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.game.GameResultInfo;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.rxbus.RxBus;

import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

@ActivityLayout(R.layout.dialog_game_result)
public class GameResultDialog extends BaseBindingDialog<ViewBindingWithUserCards> implements View.OnClickListener, ShareDialog.ShareListener {

    /**
     * Shared with the layout through data binding; it supplies targetUser, whose uid filters
     * incoming notifications and addresses rematch messages, and the praised flag.
     */
    private GameViewModel viewModel;

    /**
     * Read for the result type, the first winner and first loser, and the room, game and channel
     * ids used to request a rematch URL.
     */
    private GameResultInfo.ResultBean result;

    /**
     * Read in init and in the click handlers. Set it before init runs, or the change-opponent
     * button's visibility is decided as if the game were not in public chat.
     */
    private boolean isPublicChat;

    /**
     * Kept so that onDetachedFromWindow can unregister the same instance that onAttachedToWindow
     * registered.
     */
    private Observer<CustomNotification> notificationObserver;

    /**
     * May stay null; both rematch paths check it before passing on the new URL.
     */
    private GameUrlCallback urlCallback;

    public GameResultDialog(Context context, GameResultInfo.ResultBean result, GameViewModel viewModel) {
        super(context);
        this.result = result;
        this.viewModel = viewModel;
    }

    public void setPublicChat(boolean publicChat) {
        isPublicChat = publicChat;
    }

    @Override
    protected void init() {

        // With cancelling off, neither back nor an outside touch closes the dialog, so the user
        // leaves only through its buttons.
        setCancelable(false);
        binding.setViewModel(viewModel);
        viewModel.refreshPraised();
        binding.setClick(this);
        // Outside public chat, the change-opponent button is hidden when there is no current room
        // or when the room is a CP room. In public chat or a non-CP room it keeps the layout's
        // default visibility.
        if (!isPublicChat) {
            if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                binding.tvChangeUser.setVisibility(View.GONE);
            } else {
                if (AvRoomDataManager.get().isCpRoom()) {
                    binding.tvChangeUser.setVisibility(View.GONE);
                }
            }
        }

        if ("draw".equals(result.getResultType())) {
            binding.ivResult.setImageResource(R.drawable.room_cp_game_draw);
        } else {
            // Only the first winner and the first loser are compared with the current uid; a user
            // who is neither sees the victory image without confetti.
            if (result.getWinners().get(0).getUid() == AuthModel.get().getCurrentUid()) {
                binding.ivResult.setImageResource(R.drawable.room_cp_game_victory);
                ParticleSystem confetti = binding.konfettiView.build();
                confetti.addColors(new int[]{Color.parseColor("#fe3864"), Color.parseColor("#64ffa6"),
                        Color.parseColor("#ffdb00"), Color.parseColor("#73eaff"), Color.parseColor("#d350ff")});
                confetti.setDirection(0d, 359d);
                confetti.setSpeed(1f, 5f);
                confetti.setFadeOutEnabled(true);
                confetti.setTimeToLive(2000L);
                confetti.addShapes(new Shape[]{Shape.RECT});
                confetti.addSizes(new Size[]{
                        new Size(12, 5f),
                        new Size(16, 6f),
                });
                confetti.setPosition(-50f, UIUtil.getScreenWidth(context) + 50f, -50f, -50f);
                confetti.burst(60);
            } else if (result.getFailers().get(0).getUid() == AuthModel.get().getCurrentUid()) {
                binding.ivResult.setImageResource(R.drawable.room_cp_game_defeated);
            } else {
                binding.ivResult.setImageResource(R.drawable.room_cp_game_victory);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every custom notification reaches this observer, but only the opponent's are handled.
        // Codes: 1 means they asked for a rematch, 3 means they accepted, 4 means they left.
        notificationObserver = notification -> {
            if (notification != null) {
                String content = notification.getContent();
                // Any exception while handling, such as content that is not JSON or a missing
                // target user, ends handling of that notification with no change to the dialog.
                try {
                    // Notifications from anyone but the current opponent are dropped; the uid is
                    // turned into a string because getFromAccount gives the sender's account as
                    // text.
                    if (!("" + viewModel.targetUser.get().getUid()).equals(notification.getFromAccount())) {
                        return;
                    }
                    JSONObject object = JSON.parseObject(content);
                    // getIntValue yields 0 when gameType is absent, and 0 matches none of the
                    // branches below.
                    int gameType = object.getIntValue("gameType");
                    if (gameType == 1) {
                        binding.tvAgain.setText(getContext().getString(R.string.other_is_ready_to_fight_again));
                        binding.tvAgain.setBackgroundResource(R.drawable.shape_24d7a7);
                    } else if (gameType == 3) {
                        // This side reaches here when the opponent answers our rematch request
                        // with code 3; the opponent's side makes the same call from its own
                        // tv_again click.
                        GameModel.get().getGameUrl(result.getRoomId(),
                                result.getGameId(), result.getChannelId(), 0)
                                .subscribe(info -> {
                                    dismiss();
                                    if (urlCallback != null) {
                                        urlCallback.onUrl(info.getUrl());
                                    }
                                });
                    } else if (gameType == 4) {
                        binding.tvAgain.setText(getContext().getString(R.string.other_party_has_left));
                        binding.tvAgain.setBackgroundResource(R.drawable.shape_gray_round);
                    }
                } catch (Exception e) {

                }
            }
        };
        // Registration is paired with the unregister in onDetachedFromWindow; each attach creates
        // a new lambda, and the field holds the latest one.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Share type 4 is set only when there is no current room; otherwise the ShareDialog
            // keeps its own default. This dialog is the share listener, so the choice comes back
            // to onPlatformSelected or onShareFriend.
            case R.id.iv_share:
                ShareDialog shareDialog = new ShareDialog(getContext());
                if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                    shareDialog.setShareType(4);
                }
                shareDialog.setListener(this);
                shareDialog.show();
                break;
            case R.id.tv_back:
                // The event depends on the play context: public chat is checked first, then no
                // room means private chat, then a multi-person room versus a CP room. After
                // logging, the hosting Activity is finished, so context must be an Activity.
                if (isPublicChat) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.public_chat_game_return, "点击返回");
                } else {
                    if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.private_chat_game_return, "点击返回");
                    } else {
                        if (!AvRoomDataManager.get().isCpRoom()) {
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.mp_room_game_return, "点击返回");
                        } else {
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.cp_room_game_return, "点击返回");
                        }
                    }
                }
                ((Activity) context).finish();
                break;
            case R.id.tv_change_game:
                if (isPublicChat) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.public_chat_game_newgame, "点击换个游戏");
                } else {
                    if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.private_chat_game_newgame, "点击换个游戏");
                    } else {
                        if (!AvRoomDataManager.get().isCpRoom()) {
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.mp_room_game_newgame, "点击换个游戏");
                        } else {
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.cp_room_game_newgame, "点击换个游戏");
                        }
                    }
                }
                // Subscribers to ChangeGameEvent on the RxBus receive it before the hosting
                // Activity is finished.
                RxBus.getInstance().post(new ChangeGameEvent());
                ((Activity) context).finish();
                break;
            case R.id.tv_attention:
                // The praised flag is set only after the praise request succeeds; a failed request
                // leaves it unchanged.
                PraiseModel.get().praise(viewModel.targetUser.get().getUid(), true)
                        .subscribe(s -> viewModel.praised.set(true));
                break;
            case R.id.tv_change_user:
                if (isPublicChat) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.public_chat_game_newmatch, "点击换个对手");
                } else {
                    if (AvRoomDataManager.get().mCurrentRoomInfo != null && !AvRoomDataManager.get().isCpRoom()) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.mp_room_game_newmatch, "点击换个对手");
                    } else if (AvRoomDataManager.get().isCpRoom()) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.cp_room_game_newgame, "点击换个对手");
                    }

                }
                // The game's full info is looked up by id so ChangeUserEvent can carry it to RxBus
                // subscribers. The Activity finishes only after that lookup returns.
                GameModel.get().getGameInfoById(result.getGameId())
                        .subscribe(info -> {
                            RxBus.getInstance().post(new ChangeUserEvent(info));
                            ((Activity) context).finish();
                        });
                break;
            case R.id.tv_again:
                // The button's current label holds the rematch state: the one-more-game text
                // starts a request and the opponent-ready text accepts one. Any other label, such
                // as waiting_for_acceptance or other_party_has_left, makes a click do nothing.
                // Labels are compared with both the _en and _ar string resources, so a label shown
                // on screen must equal one of them for a click to act.
                if (binding.tvAgain.getText().toString().equals(getContext().getString(R.string.one_more_game_en))
                        || binding.tvAgain.getText().toString().equals(getContext().getString(R.string.one_more_game_ar))) {
                    if (isPublicChat) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.public_chat_game_again, "点击再来一局");
                    } else {
                        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.private_chat_game_again, "点击再来一局");
                        } else {
                            if (!AvRoomDataManager.get().isCpRoom()) {
                                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.mp_room_game_again, "点击再来一局");
                            } else {
                                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.cp_room_game__again, "点击再来一局");
                            }
                        }
                    }
                    // Code 1 asks the opponent for a rematch; their notification handler switches
                    // their button to the ready label so they can accept with code 3.
                    ImGameMode.get().sendNotify("" + viewModel.targetUser.get().getUid(), 1);
                    binding.tvAgain.setText(getContext().getString(R.string.waiting_for_acceptance));
                    binding.tvAgain.setBackgroundResource(R.drawable.shape_gray_round);
                } else if (binding.tvAgain.getText().toString().equals(getContext().getString(R.string.other_is_ready_to_fight_again_en))
                        || binding.tvAgain.getText().toString().equals(getContext().getString(R.string.other_is_ready_to_fight_again_ar))) {
                    // Code 3 tells the opponent this side accepted; their notification handler
                    // then makes the same getGameUrl call as the one below.
                    ImGameMode.get().sendNotify("" + viewModel.targetUser.get().getUid(), 3);
                    GameModel.get().getGameUrl(result.getRoomId(),
                            result.getGameId(), result.getChannelId(), 0)
                            .subscribe(info -> {
                                dismiss();
                                if (urlCallback != null) {
                                    urlCallback.onUrl(info.getUrl());
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing the stored observer removes the instance registered on attach; without this the
        // dismissed dialog would stay registered for notifications.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, false);
    }

    public void setUrlCallback(GameUrlCallback callback) {
        urlCallback = callback;
    }

    @Override
    public void onPlatformSelected(Platform platform) {
        // Share image type: 3 for a draw, 2 when the current user is the first loser, and 1 for a
        // win or when the user is neither, since 1 is also the starting value.
        int type = 1;
        if (result.getResultType().equals("draw")) {
            type = 3;
        } else if (result.getWinners().get(0).getUid() == AuthModel.get().getCurrentUid()) {
            type = 1;
        } else if (result.getFailers().get(0).getUid() == AuthModel.get().getCurrentUid()) {
            type = 2;
        }
        if (isPublicChat) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.public_chat_game_share, "点击分享" + platform.getName());
        } else {
            if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.private_chat_game_share, "点击分享" + platform.getName());
            } else {
                if (!AvRoomDataManager.get().isCpRoom()) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.mp_room_game_share, "点击分享" + platform.getName());
                } else {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.cp_room_game_share, "点击分享" + platform.getName());
                }
            }
        }
        // The share image is produced asynchronously; only when its path arrives is it shared on
        // the chosen platform.
        ImGameMode.get().getShareImg(type)
                .subscribe(path -> ShareModel.get().shareImage(platform, path));
    }

    @Override
    public void onCopyLink() {

    }

    /**
     * Receives the URL of the rematch game after the dialog has dismissed itself.
     */
    interface GameUrlCallback {
        void onUrl(String url);
    }

    @Override
    public void onShareFriend() {
        if (isPublicChat) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.public_chat_game_share, "点击分享app内");
        } else {
            if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.private_chat_game_share, "点击分享app内");
            } else {
                if (!AvRoomDataManager.get().isCpRoom()) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.mp_room_game_share, "点击分享app内");
                } else {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.cp_room_game_share, "点击分享app内");
                }
            }

        }
        // Friend selection is started from the hosting Activity, so context must be an Activity
        // here as well.
        SelectFriendActivity.startForOperator100((Activity) context);
    }
}
