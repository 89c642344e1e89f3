/*
 * Connects the contribution dialog to the currency activity's presenter. A confirmed amount closes
 * the dialog and starts contributeCurrency2, and a ContributeObserver built from this listener
 * reports the result; cancelling only closes the dialog.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.DialogInterface;

import cn.com.bralavan.hayo.family.presenter.FamilyCurrencyPresenter;
import cn.com.bralavan.hayo.family.dialog.ContributionDialog;

class ContributeDialogListener implements ContributionDialog.ContributionListener {
    final FamilyCurrencyActivity activity;

    ContributeDialogListener(FamilyCurrencyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // cn.com.bralavan.hayo.family.dialog.ContributionDialog.ContributionListener
    public void onContribute(DialogInterface dialogInterface, double d) {
        // The dialog closes before the request starts, so it is gone whether the contribution
        // later succeeds or fails.
        dialogInterface.dismiss();
        this.activity.getMvpPresenter().contributeCurrency2(d).subscribe(new ContributeObserver(this));
    }

    @Override // cn.com.bralavan.hayo.family.dialog.ContributionDialog.ContributionListener
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
