/*
 * Chat input action that opens a gift picker for the current one-to-one session and carries out
 * the sends the picker requests. onClick lazily builds a GiftDialog with this action as its
 * SendListener. onSendGiftBtnClick then routes each gift one of three ways: a gold-gift
 * confirmation flow handed to GoldGiftSendObserver, a direct personal send that posts a custom
 * gift message into the chat and lowers the local balance, or a noble-level dialog. The
 * goldGiftDialog field is shared with the gold-gift helper classes, and isShowingChargeDialog
 * keeps recharge prompts from stacking.
 */
package cn.com.bralavan.hayo.ui.im.actions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.BalanceDialogHelper;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;
import cn.com.bralavan.hayo.ui.widget.ConfirmDialog;
import cn.com.bralavan.hayo.ui.widget.GiftDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.NobleOpenDialog;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.gift.exception.GiftOutOfDateException;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftAction extends BaseAction implements GiftDialog.SendListener {

    /**
     * Set to null by the dismiss listener, so each dialog lasts only until it is dismissed and the
     * next click builds a new one.
     */
    private transient GiftDialog giftDialog;
    /**
     * Package-visible so GoldGiftSendStep.onOk can dismiss it.
     */
    transient ConfirmDialog goldGiftDialog;
    /**
     * Set when a recharge prompt is shown and cleared at the start of each onClick, so repeated
     * balance failures raise one prompt at a time.
     */
    boolean isShowingChargeDialog;

    public GiftAction() {
        super(R.drawable.icon_gift_action, R.string.gift_action);
    }

    /**
     * Fetches the gold gift number from GiftModel and hands the result, with all the send inputs,
     * to GoldGiftSendObserver, which drives the rest of the gold flow. The subscription is not
     * kept.
     */
    private void isShowGoldDialog(GiftInfo giftInfo, long receiverUid, String giftName, int giftNum, GiftDialog.SendCallback callback) {
        GiftModel.get().getGoldGiftNum()
                .subscribe(new GoldGiftSendObserver(this, callback, giftNum, giftName, receiverUid, giftInfo));
    }

    @Override
    public void onClick() {
        isShowingChargeDialog = false;
        if (giftDialog == null) {
            // Long.valueOf throws NumberFormatException if the session account is not numeric.
            giftDialog = new GiftDialog(getActivity(), Long.valueOf(getAccount()), false, false, true);
            giftDialog.setListener(GiftAction.this);
            // Nulling the field on dismiss makes the next onClick build a new dialog instead of
            // reusing a dismissed one.
            giftDialog.setOnDismissListener(dialog -> GiftAction.this.giftDialog = null);
        }
        // A second click while the dialog is visible does not call show again.
        if (!giftDialog.isShowing()) {
            giftDialog.show();
        }
    }

    private void onNeedCharge() {
        // Returns early while a prompt is already up. The flag is also reset at the start of
        // onClick.
        if (isShowingChargeDialog) return;
        isShowingChargeDialog = true;
        Activity activity = getActivity();
        new DialogManager(activity)
                .showOkCancelDefault((CharSequence) NimUIKit.getString(R.string.insufficient_balance_whether_recharge)
                        , new ChargeDialogListener(this, activity));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, long micUid, String giftNum, int num, String batterCode, boolean isGiftWall, GiftDialog.SendCallback callback) {
        // A null gift is ignored, and the callback is not told.
        if (giftInfo == null) {
            return;
        }
        // The checks run in order, so a gift that passes both the gold and noble checks takes the
        // gold path.
        if (GiftModel.get().canSendGoldGiftOrNot(giftInfo)) {
            isShowGoldDialog(giftInfo, micUid, giftNum, num, callback);
        } else if (GiftModel.get().canUseNobleGiftOrNot(giftInfo)) { // 判断是否爵位礼物
            GiftModel.get()
                    .sendPersonalGift(giftInfo.getGiftId(), micUid, num, batterCode, isGiftWall, giftInfo.getConsumeType())
                    .doOnError((throwable) -> {
                        if (throwable instanceof BalanceNotEnoughExeption) {
                            onNeedCharge();
                        } else if (throwable instanceof GiftOutOfDateException) {
                            ToastUtil.show(throwable.getMessage());
                        } else if (throwable instanceof RadishNotEnoughException) {
                            BalanceDialogHelper.showRadishInsufficient(getActivity(), null);
                        }
                        if (callback != null) callback.onFailure();
                    })
                    .subscribe((result) -> {
                        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
                        // With no cached login user, no message is built and neither success nor
                        // failure reaches the callback.
                        if (cacheLoginUserInfo == null) return;

                        GiftAttachment giftAttachment = new GiftAttachment(3, 31);
                        giftAttachment.setUid(cacheLoginUserInfo.getUid() + "");

                        GiftReceiveInfo giftReceiveInfo = new GiftReceiveInfo();
                        giftReceiveInfo.setNick(cacheLoginUserInfo.getNick());
                        giftReceiveInfo.setTargetUid(micUid);
                        giftReceiveInfo.setAvatar(cacheLoginUserInfo.getAvatar());

                        giftReceiveInfo.setGiftId(giftInfo.getGiftId());
                        giftReceiveInfo.setUid(cacheLoginUserInfo.getUid());
                        giftReceiveInfo.setGiftNum(num);

                        // The server's gift is set first, and may be replaced in the lookup below.
                        GiftInfo gift = result.getData().getGift();
                        giftReceiveInfo.setGift(gift);
                        giftAttachment.setGiftReceiveInfo(giftReceiveInfo);

                        // The locally cached gift definition for this id is preferred. The
                        // server-returned gift is used when the cache has no entry or the entry's
                        // gift URL is empty.
                        GiftInfo giftInfo1 = GiftModel.get().findGiftInfoById(giftReceiveInfo.getGiftId());
                        if (giftInfo1 == null || TextUtils.isEmpty(giftInfo1.getGiftUrl())) {
                            giftInfo1 = giftReceiveInfo.getGift();
                        }
                        giftReceiveInfo.setGift(giftInfo1);

                        // The receiver uid becomes the P2P session id, so the gift message goes
                        // into the chat with the receiver.
                        String sessionId = String.valueOf(micUid);
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enablePush = false;
                        IMMessage imMessage = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, "", giftAttachment, config);

                        sendMessage(imMessage);

                        // The local balance is adjusted after the send. A gift-wall send posts an
                        // UpdateKnapEvent with the gift id and count. Consume type 2 subtracts
                        // radish at the picked gift's price, and anything else subtracts gold at
                        // the resolved gift's price. For example, a price of 10 and num 3
                        // subtracts 30.
                        if (isGiftWall) {
                            EventBus.getDefault().post(new UpdateKnapEvent(giftInfo.getGiftId(), num));
                        } else if (giftInfo.getConsumeType() == 2) {
                            RadishModel.get().minusRadish(giftInfo.getGoldPrice() * num);
                        } else {
                            // giftInfo1 is null only when both the cache and the response had no
                            // gift; then no gold is subtracted.
                            if (giftInfo1 != null) {
                                PayModel.get().minusGold(giftInfo1.getGoldPrice() * num);
                            }
                        }

                        if (callback != null) callback.onSuccess();
                    }, (throwable) -> {
                        // Already handled in doOnError.
                    });
        } else {
            // Reached when the gift is neither a gold gift nor usable as a noble gift. It shows
            // the noble-open dialog, comparing the user's noble level with the gift's required
            // level. The user's level is 0 when there is no cached user or no noble info.
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            int meLavel = 0;
            if (userInfo != null && userInfo.getNobleInfo() != null) meLavel = userInfo.getNobleInfo().getLevel();
            NobleOpenDialog nodeDialog = new NobleOpenDialog(getActivity(),
                    meLavel, giftInfo.getLevel(), NimUIKit.getString(R.string.this_gift));
            nodeDialog.show();
            callback.onFailure();
        }
    }

    /**
     * Multi-recipient sends do nothing in this one-to-one action, and the callback is never
     * called.
     */
    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> members, int num, String batterCode, boolean isGiftWall, boolean isAll, GiftDialog.SendCallback callback) {
    }

    /**
     * Tapping a user inside the dialog has no effect here.
     */
    @Override
    public void onUserInfo(long uid) {
    }

    /**
     * Opens the recharge screen from the current activity.
     */
    public void onRechargeBtnClick() {
        ChargeActivity.start(getActivity());
    }

    @Override
    public void onSendMagicBtnClick(MagicInfo magic, long uid, GiftDialog.SendCallback callback) {
        // Handling of the magic send's result is passed to MagicGiftObserver, which is given this
        // action, the callback and the magic.
        MagicModel.get().sendMagic(magic.getMagicId(), uid)
                .subscribe(new MagicGiftObserver(this, callback, magic));
    }
}
