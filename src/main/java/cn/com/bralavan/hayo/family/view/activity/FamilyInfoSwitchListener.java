/*
 * Sends each flip of the identity-check switch to updateNeedApproval and disables the switch until
 * FamilyInfoSwitchObserver re-enables it, so a second flip cannot start while a request is
 * pending.
 */
package cn.com.bralavan.hayo.family.view.activity;


import com.dratavan.xchat_android_library.widget.IOSSwitchView;

class FamilyInfoSwitchListener implements IOSSwitchView.OnSwitchChangeListener {
    final FamilyInfoActivity activity;

    FamilyInfoSwitchListener(FamilyInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // com.dratavan.xchat_android_library.widget.IOSSwitchView.OnSwitchChangeListener
    public void onSwitchChanged(boolean open) {
        this.activity.identityCheckSwitch.setEnabled(false);
        this.activity.getMvpPresenter().updateNeedApproval(open).subscribe(new FamilyInfoSwitchObserver(this, open));
    }
}
