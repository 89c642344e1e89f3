/*
 * Hands the uid of a member invited to a PK mic slot to the owning MessageView's click consumer on
 * tap, doing nothing when no consumer is set.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.annotation.NonNull;
import android.view.View;

import cn.com.bralavan.hayo.common.widget.SafeClickListener;

import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;

import io.reactivex.Single;

class InvitedMemberClickListener extends SafeClickListener {

    final MessageView.MessageAdapter owner;
    final RoomPKInvitedUpMicMember invitedMember;

    InvitedMemberClickListener(MessageView.MessageAdapter owner, RoomPKInvitedUpMicMember invitedMember) {
        this.owner = owner;
        this.invitedMember = invitedMember;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (owner.messageView.clickConsumer != null) {
            // The uid is passed as returned, without conversion, and Single.just rejects a null
            // value, so a member without a uid throws here.
            Single.just(invitedMember.getUid()).subscribe(owner.messageView.clickConsumer);
        }
    }
}
