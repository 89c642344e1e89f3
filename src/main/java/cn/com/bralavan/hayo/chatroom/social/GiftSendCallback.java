/*
 * Handles the send button of the gift dialog in the public chat hall, choosing one of three paths
 * for each gift. Gold gifts go to the fragment's sendGoldGift unless goldGiftSending is set. Gifts
 * GiftModel allows as noble gifts are sent to the server, then announced as a custom chat room
 * message and deducted from local balances. Any other gift opens a noble upgrade dialog. The
 * caller's SendCallback gets onFail when a gold gift is busy, when the server call fails or when
 * the noble dialog opens, and onSuccess after a sent gift is processed.
 */
package cn.com.bralavan.hayo.chatroom.social;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.room.gift.widget.GiftClickListener;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.NobleOpenDialog;
import cn.com.bralavan.hayo.common.widget.dialog.BalanceDialogHelper;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.gift.exception.GiftOutOfDateException;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.public_chat_hall.event.PublicChatHallPlayGiftAnimationEvent;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.model.PublicChatHallModel;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

class GiftSendCallback extends GiftClickListener {
    final  PublicChatHallFragment outer;

    GiftSendCallback(PublicChatHallFragment outer) {
        this.outer = outer;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onSendGiftBtnClick(GiftInfo gift, long uid, String nick, int count, String url, boolean isSentNow, GiftDialog.SendCallback callback) {
        // A null gift returns without notifying the callback.
        if (gift == null) {
            return;
        }
        if (GiftModel.get().canSendGoldGiftOrNot(gift)) {
            // While the fragment's goldGiftSending flag is set, a new gold gift is refused at once
            // with onFail.
            if (!this.outer.goldGiftSending) {
                this.outer.sendGoldGift(gift, uid, nick, count, callback);
                return;
            } else {
                callback.onFail();
                return;
            }
        } else if (GiftModel.get().canUseNobleGiftOrNot(gift)) {
            // Errors become prompts before the callback fails: low balance opens the recharge
            // dialog, an expired gift shows its message, and low radish balance opens the balance
            // dialog. Any other error only fails the callback, and the empty error handler of
            // subscribe swallows it.
            GiftModel.get().sendPersonalGiftInPublicChatHall(gift.getGiftId(), uid, count, url, isSentNow, gift.getConsumeType()).doOnError((Consumer<Throwable>) throwable -> {
                if (throwable instanceof BalanceNotEnoughExeption) {
                    this.outer.showRechargeDialog();
                } else if (throwable instanceof GiftOutOfDateException) {
                    ToastUtil.show(throwable.getMessage());
                } else if (throwable instanceof RadishNotEnoughException) {
                    BalanceDialogHelper.show(this.outer.getActivity(),  null);
                }
                if (callback != null) {
                    callback.onFail();
                }
            }).subscribe(res -> {
                GiftReceiveInfo giftReceiveInfo = res.getData();
                // A response without data, or a missing cached login user, ends here without
                // calling the callback.
                if (giftReceiveInfo == null) {
                    return;
                }
                UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
                if (cacheLoginUserInfo == null) {
                    return;
                }
                GiftInfo sendGift = GiftModel.get().findGiftInfoById(giftReceiveInfo.getGiftId());
                // The locally cached gift is preferred; the gift in the response is used when the
                // cache has none or its image URL is empty.
                if ((sendGift == null || TextUtils.isEmpty(sendGift.getGiftUrl())) && giftReceiveInfo != null) {
                    sendGift = giftReceiveInfo.getGift();
                }
                // Codes 28 and 281 form the pair that PublicChatHallMyMessageFragment maps back to
                // a GiftAttachment when it rebuilds hall messages.
                GiftAttachment giftAttachment = new GiftAttachment(28, 281);
                giftAttachment.setUid("" + cacheLoginUserInfo.getUid());
                // The receive info is stamped with the current user's uid and nick, and with the
                // gift object the dialog passed in.
                giftReceiveInfo.setUid(cacheLoginUserInfo.getUid());
                giftReceiveInfo.setNick(cacheLoginUserInfo.getNick());
                giftAttachment.setGiftReceiveInfo(giftReceiveInfo);
                giftReceiveInfo.setGift(gift);
                ChatRoomMessage createChatRoomCustomMessage = com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder.createChatRoomCustomMessage(PublicChatHallDataManager.get().getPublicChatHallId() + "", giftAttachment);
                final GiftInfo giftInfo = sendGift;
                // The chat message is sent asynchronously; this method goes on to the local
                // deduction and onSuccess without waiting for the send result.
                PublicChatHallModel.get().sendChatRoomMessage(createChatRoomCustomMessage, true).subscribe((obj, throwable) -> {
                    if (throwable == null) {
                        this.outer.inputModule.sendMessage2(createChatRoomCustomMessage);
                        // The animation event is posted only when gold price times gift count
                        // reaches 66: 11 gold × 6 = 66 plays it, 13 × 5 = 65 does not.
                        if (giftInfo.getGoldPrice() * giftReceiveInfo.getGiftNum() >= 66) {
                            EventBus.getDefault().post(new PublicChatHallPlayGiftAnimationEvent().setGiftReceiveInfo( giftReceiveInfo));
                            return;
                        }
                        return;
                    }
                    throwable.printStackTrace();
                });
                // Local balances change without a refresh. A sent-now gift posts an
                // UpdateKnapEvent with the count. Consume type 2 deducts radish at the clicked
                // gift's price. Otherwise gold is deducted at the resolved gift's price, e.g. 20 ×
                // 3 = 60.
                if (isSentNow) {
                    EventBus.getDefault().post(new UpdateKnapEvent(gift.getGiftId(),  count));
                } else if (gift.getConsumeType() == 2) {
                    RadishModel.get().minusRadish(gift.getGoldPrice() * count);
                } else if (sendGift != null) {
                    PayModel.get().minusGold(sendGift.getGoldPrice() * count);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }, throwable -> {
            });
            return;
        } else {
            int level;
            UserInfo newUser = UserModel.get().getCacheLoginUserInfo();
            // A user with no cached info or no noble info counts as level 0 for the dialog.
            if (newUser == null || newUser.getNobleInfo() == null) {
                level = 0;
            } else {
                level = newUser.getNobleInfo().getLevel();
            }
            // The dialog gets the user's noble level and the gift's required level, and the send
            // is then failed.
            new NobleOpenDialog(this.outer.getActivity(), level, gift.getLevel(),  this.outer.getString(R.string.the_gift)).show();
            callback.onFail();
            return;
        }
    }
}
