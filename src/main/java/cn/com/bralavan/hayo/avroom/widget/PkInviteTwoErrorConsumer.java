/*
 * Receives the outcome of the team-two invite request. A failure is shown as a short toast with
 * the error's message, using the PK board's context; a success is ignored.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.widget.Toast;

import io.reactivex.functions.BiConsumer;

class PkInviteTwoErrorConsumer implements BiConsumer<String, Throwable> {
    final PkInviteTeamTwoHandler owner;

    PkInviteTwoErrorConsumer(PkInviteTeamTwoHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(String s, Throwable throwable) throws Exception {
        if (throwable != null) {
            Toast.makeText(owner.pkView.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
