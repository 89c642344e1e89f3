/*
 * Draws a private-chat game invite card and lets the receiver accept it. bindContentView reads the
 * ImGameInfo from the message attachment and picks one of three looks from its status and whether
 * the start time plus ImGameMode.TIME seconds has passed: countdown, accept or wait text, or a
 * grey final status. Tapping accept requests game URLs and, on success, marks the invite status 2
 * through setGameInvalid. It then tells the sender with a P2P custom notification and opens
 * PlayGameActivity. inflateContentView must run before binding, because it creates the mBinding
 * that every other method writes to.
 */
package cn.com.bralavan.hayo.ui.im.chat;

import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.game.PlayGameActivity;
import cn.com.bralavan.hayo.databinding.GameItemBindingBase;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.room.game.GameUrlInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.ServerException;

import io.reactivex.functions.Consumer;

/**
 * 游戏
 */
public class MsgViewHolderGame extends MsgViewHolderBase {

    public MsgViewHolderGame(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Created in inflateContentView and reused on every bind of this holder; null until inflation
     * has run.
     */
    private GameItemBindingBase mBinding;

    @Override
    protected void bindContentView() {
        ImGameAttachment attachment = (ImGameAttachment) message.getAttachment();
        // A missing attachment or game info leaves the views as they were and sets no click
        // listener.
        if (attachment == null || attachment.getImGameInfo() == null) {
            return;
        }
        ImGameInfo item = attachment.getImGameInfo();

        // Assumes getGameInfo() is non-null whenever getImGameInfo() is.
        ImageLoader.loadImageNoAnimate(context, item.getGameInfo().getGamePicture(), mBinding.ivGamePic);
        mBinding.tvGameName.setText(item.getGameInfo().getGameName());
        if (item.getStatus() == 1) {
            // The invite is live while now is before startTime plus TIME seconds; with a TIME of
            // 30 and startTime 1000, it stays live until 31000 ms.
            if ((item.getStartTime() + ImGameMode.TIME * 1000) >
                    System.currentTimeMillis()) {
                mBinding.statusView.setVisibility(View.GONE);
                mBinding.tvTime.setVisibility(View.VISIBLE);
                mBinding.tvTime.setText(item.getTime() + "");
                // Only the receiver is offered the accept action; the sender sees a smaller grey
                // waiting label instead.
                if (isReceivedMessage()) {
                    mBinding.tvStatus.setText(context.getString(R.string.accept));
                    mBinding.tvStatus.setTextColor(context.getResources().getColor(R.color.color_FFB606));
                } else {
                    mBinding.tvStatus.setText(context.getString(R.string.wait_accept));
                    mBinding.tvStatus.setTextSize(14);
                    mBinding.tvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));

                }
            } else {
                // Status 1 whose window has already passed is shown with the same timeout text as
                // status 3.
                setStatusText(context.getString(R.string.invite_timeout));
            }
        } else if (item.getStatus() == 2) {
            setStatusText(context.getString(R.string.invite_end));
        } else if (item.getStatus() == 3) {
            setStatusText(context.getString(R.string.invite_timeout));
        }
        mBinding.tvGameName.setText(item.getGameInfo().getGameName());
        mBinding.tvStatus.setOnClickListener(view -> {
            if (isReceivedMessage()) {
                // The expiry test is repeated at tap time, since the card may have been drawn
                // while the invite was still live.
                if ((item.getStartTime() + ImGameMode.TIME * 1000) <=
                        System.currentTimeMillis()) {
                    return;
                }
                // The label text doubles as state: after setGameInvalid rebinds the card with
                // status 2, the label no longer reads accept, so a second tap does nothing.
                if (!mBinding.tvStatus.getText().equals(context.getString(R.string.accept))) {
                    return;
                }
                StatisticManager.Instance()
                        .onEvent(StatisticsProtocol.Event.private_chat_game_accept, "私聊接受");

                // Sends the sender's uid and nick, the current user's uid and cached nick, the
                // game id, the game channel and the message uuid, which ties the game to this
                // invite.
                ImGameMode.get().getGameUrl(
                        com.dratavan.xchat_android_library.utils.NumberUtils.toLong(message.getFromAccount()),
                        message.getFromNick(),
                        AuthModel.get().getCurrentUid(),
                        UserModel.get().getCacheLoginUserInfo().getNick(),
                        item.getGameInfo().getGameId(),
                        item.getGameInfo().getGameChannel(),
                        message.getUuid())
                        .doOnError((Consumer<Throwable>) throwable -> {
                            // Only a ServerException with code 20002 changes the card: it is
                            // marked status 2 with an empty GameUrlInfo, so it carries no game
                            // URL. Other errors are only swallowed by the subscribe error handler.
                            if (throwable instanceof ServerException) {
                                if (((ServerException) throwable).code == 20002) {
                                    setGameInvalid(attachment, new GameUrlInfo());
                                }
                            }
                        })
                        .subscribe(gameUrlInfo -> {
                            // Sets status 2 locally before the sender is notified and the game is
                            // opened.
                            ImGameInfo imGameInfo = setGameInvalid(attachment, gameUrlInfo);
                            CustomNotification customNotification = new CustomNotification();
                            customNotification.setSessionId(message.getFromAccount());
                            customNotification.setSessionType(SessionTypeEnum.P2P);
                            // The updated info is serialized with Gson, then reparsed and printed
                            // with fastjson to form the notification content.
                            customNotification.setContent(JSON.parseObject(new Gson().toJson(imGameInfo)).toString());
                            NIMClient.getService(MsgService.class).sendCustomNotification(customNotification);
                            // The receiver opens the receive URL, not the game URL stored in the
                            // attachment.
                            PlayGameActivity.startFromIm(context, gameUrlInfo.getReceiveGameUrl(), com.dratavan.xchat_android_library.utils.NumberUtils.toLong(message.getFromAccount()), message.getUuid());
                        }, throwable -> {
                            // Already handled in doOnError above.
                        });

            }
        });
    }

    /**
     * Builds a fresh attachment typed 35/351 and gives it the game info with this message's uuid,
     * status 2 and the given URL. It stores that attachment on the message, persists it through
     * updateIMMessageStatus and rebinds this row, so the card redraws as ended.
     */
    private ImGameInfo setGameInvalid(ImGameAttachment attachment, GameUrlInfo gameUrlInfo) {
        ImGameAttachment imGameAttachment = new ImGameAttachment(35, 351);
        ImGameInfo imGameInfo = attachment.getImGameInfo()
                .setUuId(message.getUuid())
                .setStatus(2)
                .setGameUrl(gameUrlInfo.getGameUrl());
        imGameAttachment.setImGameInfo(imGameInfo);//更改状态
        message.setAttachment(imGameAttachment);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        refreshCurrentItem();
        return imGameInfo;
    }

    /**
     * Shared final-state look: hides the countdown, shows the status area, and uses 16sp grey text
     * for ended and timed-out invites.
     */
    private void setStatusText(String text) {
        mBinding.tvTime.setVisibility(View.GONE);
        mBinding.statusView.setVisibility(View.VISIBLE);
        mBinding.tvStatus.setText(text);
        mBinding.tvStatus.setTextSize(16);
        mBinding.tvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_im_game;
    }

    @Override
    protected void inflateContentView() {
        // Binds the inflated layout's root view to the generated binding class.
        mBinding = DataBindingUtil.bind(view.findViewById(R.id.root));
        LinearLayout item = view.findViewById(R.id.message_item_body);
        // Received cards hug the start edge and sent cards the end edge.
        if (isReceivedMessage()) {
            setGravity(item, Gravity.START);
        } else {
            setGravity(item, Gravity.END);
        }
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

}
