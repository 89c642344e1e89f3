/*
 * Completes an approval-setting change started by FamilyInfoSwitchListener. Both outcomes
 * re-enable the switch; success toasts a resource, while failure toasts the error and sets the
 * switch back.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.disposables.Disposable;

class FamilyInfoSwitchObserver implements io.reactivex.SingleObserver<String> {
    /**
     * The value the user switched to; on failure the switch is reset to its negation, so a failed
     * switch to true goes back to false.
     */
    final boolean enabled;
    final FamilyInfoSwitchListener owner;

    FamilyInfoSwitchObserver(FamilyInfoSwitchListener owner, boolean enabled) {
        super();
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String s) {
        this.owner.activity.toast(this.owner.activity.getString(R.string.modify_success));
        this.owner.activity.identityCheckSwitch.setEnabled(true);
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        // The switch is re-enabled before its state is reset, so it stays usable after the revert.
        this.owner.activity.identityCheckSwitch.setEnabled(true);
        this.owner.activity.toast(thr.getMessage());
        // Revert the switch to its previous state
        this.owner.activity.identityCheckSwitch.setOn(!this.enabled, true, false);
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        this.owner.activity.mCompositeDisposable.add(disposable);
    }
}
