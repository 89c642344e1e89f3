/*
 * Receives one FamilyInfo for the user card dialog: the subscription joins the dialog's
 * disposables, and the result is stored on the dialog and, when present, shown in the family row.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.view.View;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * The family of the card's user arrived: its name is shown and the family button opens it.
 */
class FamilyCardObserver implements SingleObserver<FamilyInfo> {
    final UserInfoCardDialog dialog;

    FamilyCardObserver(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (dialog.disposables != null) {
            dialog.disposables.add(d);
        }
    }

    @Override
    public void onSuccess(FamilyInfo familyInfo) {
        // Stored before the checks, so even a null result replaces the previous family.
        dialog.family = familyInfo;
        if (familyInfo == null || dialog.familyLayout == null) {
            return;
        }
        dialog.familyLayout.setVisibility(View.VISIBLE);
        dialog.familyNameView.setText(familyInfo.getFamilyName());
    }

    /**
     * A failed load leaves the family row as it was.
     */
    @Override
    public void onError(Throwable e) {
    }
}
