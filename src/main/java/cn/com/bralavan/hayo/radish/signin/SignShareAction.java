/*
 * Title-bar action with the share drawable and null text. Each press opens a new ShareDialog for
 * the sign-in activity.
 */
package cn.com.bralavan.hayo.radish.signin;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;

class SignShareAction implements TitleBar.Action {
    final SignInActivity activity;

    SignShareAction(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getDrawable() {
        return R.drawable.checkin_share;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public void performAction(View view) {
        ShareDialog shareDialog = new ShareDialog(activity);
        // Share type 4 is passed through unchanged. The activity is registered as the dialog's
        // listener, so it has to implement ShareDialog's listener type.
        shareDialog.setShareType(4);
        shareDialog.setListener(activity);
        shareDialog.show();
    }
}
