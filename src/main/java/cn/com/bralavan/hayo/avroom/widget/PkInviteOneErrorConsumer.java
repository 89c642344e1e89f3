/*
 * Receives the outcome of the team-one invite request. On failure it shows the error's message as
 * a short toast in the PK board's context; on success it does nothing.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.widget.Toast;

import io.reactivex.functions.BiConsumer;

class PkInviteOneErrorConsumer implements BiConsumer<String, Throwable> {
    final PkInviteTeamOneHandler owner;

    PkInviteOneErrorConsumer(PkInviteTeamOneHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(String s, Throwable throwable) throws Exception {
        if (throwable != null) {
            Toast.makeText(owner.pkView.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
