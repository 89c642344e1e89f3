package cn.com.bralavan.hayo.room.gift.widget;

import java.util.List;

import cn.com.bralavan.hayo.ui.widget.GiftDialog;

import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;

/**
 * The sender of a gift dialog opened outside a room (a user's card): only a gift to that one user
 * can be sent, so sending to mics and magic fail their callbacks. Subclasses send the one gift.
 */
public abstract class GiftClickListener implements GiftDialog.OnGiftDialogListener, GiftDialog.SendListener {

    @Override
    public abstract void onSendGiftBtnClick(GiftInfo giftInfo, long uid, String nick, int giftCount, String message,
                                            boolean isBag, GiftDialog.SendCallback callback);

    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> micMemberInfoList, int giftCount,
                                   String message, boolean isBag, boolean allMic, GiftDialog.SendCallback callback) {
        if (callback != null) {
            callback.onFail();
        }
    }

    @Override
    public void onSendMagicBtnClick(MagicInfo magicInfo, long uid, GiftDialog.SendCallback callback) {
        if (callback != null) {
            callback.onFail();
        }
    }

    @Override
    public void onUserInfo(long uid) {
    }
}
