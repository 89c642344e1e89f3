/*
 * Click listener for the rule dialog's back icon; it dismisses the RuleDialog it was created with.
 */
package cn.com.bralavan.hayo.radish.signin.view;

import android.view.View;

class RuleDialogCloseListener implements View.OnClickListener {
    final RuleDialog ruleDialog;

    RuleDialogCloseListener(RuleDialog ruleDialog) {
        this.ruleDialog = ruleDialog;
    }

    @Override
    public void onClick(View view) {
        ruleDialog.dismiss();
    }
}
