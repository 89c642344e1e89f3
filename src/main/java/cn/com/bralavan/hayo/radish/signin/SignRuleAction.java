/*
 * Title-bar action that supplies the rule drawable and null text. Each press builds and shows a
 * new RuleDialog on the sign-in activity, so repeated presses create separate dialog instances.
 */
package cn.com.bralavan.hayo.radish.signin;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.radish.signin.view.RuleDialog;

class SignRuleAction implements TitleBar.Action {
    final SignInActivity activity;

    SignRuleAction(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getDrawable() {
        return R.drawable.checkin_rule;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public void performAction(View view) {
        new RuleDialog(activity).show();
    }
}
