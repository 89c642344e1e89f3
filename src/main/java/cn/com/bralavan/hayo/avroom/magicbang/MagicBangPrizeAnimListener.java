/*
 * Runs when the prize reveal animation ends. It stops both the animator and the animator set, then
 * adds the model's result message to chat and shows the lucky-star view or the common prize view
 * for that prize. With no prize, it only closes the dialog. The position and the prize pass
 * through unchanged to whichever holder method is chosen.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.magicbang.MagicBangModel;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangPrizeInfo;

class MagicBangPrizeAnimListener extends AnimatorListenerAdapter {
    final MagicBangPrizeDialog holder;
    final ObjectAnimator animator;
    final AnimatorSet animatorSet;
    final MagicBangPrizeInfo prize;
    final int position;

    MagicBangPrizeAnimListener(MagicBangPrizeDialog holder, ObjectAnimator animator, AnimatorSet animatorSet, MagicBangPrizeInfo prize, int position) {
        this.holder = holder;
        this.animator = animator;
        this.animatorSet = animatorSet;
        this.prize = prize;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Listeners are cleared before each cancel, because cancelling a running animator fires
        // onAnimationEnd on its listeners and could call back into this method.
        animator.removeAllListeners();
        animator.cancel();

        animatorSet.removeAllListeners();
        animatorSet.cancel();

        if (prize != null) {
            //添加结果消息
            ChatRoomMessage resultMessage = MagicBangModel.get().getResultMessage();
            // The model may have no result message; only a non-null one is added to the chat
            // messages.
            if (resultMessage != null) {
                IMNetEaseManager.get().addMessages(resultMessage);
            }

            // The prize's lucky flag alone decides which of the two holder views is shown.
            if (prize.isLuckyFlag()) {
                //幸运礼物
                holder.showLuckyStarPrize(position, prize);
            } else {
                //普通礼物
                holder.showCommonPrize(position, prize);
            }
        } else {
            if (holder.dialog.isShowing()) {
                holder.dialog.dismiss();
            }
        }
    }
}
