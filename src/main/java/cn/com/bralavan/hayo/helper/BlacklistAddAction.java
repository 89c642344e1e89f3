/*
 * Confirm handler for adding an account to the blacklist. On OK it subscribes to the blacklist
 * request and shows a success or failure toast using the application context.
 */
package cn.com.bralavan.hayo.helper;

import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.im.avtivity.BlackListManager;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

final class BlacklistAddAction extends DialogManager.DialogCallbackAdapter {
    final String account;

    BlacklistAddAction(String account) {
        this.account = account;
    }

    @Override
    public void onOk() {
        BlackListManager.getInstance().addToBlackList2(account)
                .subscribe((result, e) -> {
                    // Only whether an error is present decides the message. The result value
                    // itself is never checked.
                    String tips = e == null ? BasicConfig.INSTANCE.getString(R.string.user_join_in_user_blacklist_success) :
                            BasicConfig.INSTANCE.getString(R.string.user_join_in_user_blacklist_failed);
                    Toast.makeText(BasicConfig.INSTANCE.getAppContext(), tips, Toast.LENGTH_SHORT).show();
                });
    }
}
