/*
 * Handles the scoreboard's restart tap: it toasts and closes the scoreboard when there is no PK or
 * its status is 3, and otherwise asks for confirmation in an OkCancelDialog whose callback is
 * RestartConfirmListener.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.dialog.OkCancelDialog;

import com.dratavan.xchat_android_core.room.pk.model.PkModel;

class RestartClickListener implements View.OnClickListener {
    final PkScoreBoardDialog owner;

    RestartClickListener(PkScoreBoardDialog pkScoreBoardDialog) {
        this.owner = pkScoreBoardDialog;
    }

    @Override
    public void onClick(View view) {
        if (PkModel.get().getCurPkInfo() == null) {
            PkScoreBoardDialog pkScoreBoardDialog = this.owner;
            pkScoreBoardDialog.showToast(pkScoreBoardDialog.getContext().getString(R.string.pk_is_no_longer));
            this.owner.dismiss();
        } else if (PkModel.get().getCurPkInfo().getPkStatus() == 3) {
            PkScoreBoardDialog pkScoreBoardDialog2 = this.owner;
            pkScoreBoardDialog2.showToast(pkScoreBoardDialog2.getContext().getString(R.string.pk_is_over));
            this.owner.dismiss();
        } else {
            // The confirm chain reaches back through this object to the scoreboard, which
            // RestartPkObserver dismisses on success or uses to show an error toast.
            OkCancelDialog okCancelDialog = new OkCancelDialog(this.owner.getContext());
            okCancelDialog.setMessage(this.owner.getContext().getString(R.string.restart_will_cover_the_pk));
            okCancelDialog.setCallback(new RestartConfirmListener(this));
            okCancelDialog.show();
        }
    }
}
