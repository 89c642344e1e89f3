/*
 * Handles the SDK's answer to a revoke request from RevokeMessageClickListener, reading holder and
 * message from that listener. Success removes the message from the panel and lets MessageHelper
 * record the revoke under the current account; a failure code shows a toast, and an exception
 * shows nothing.
 */
package cn.com.bralavan.hayo.ui.im;

import android.widget.Toast;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nimlib.sdk.RequestCallback;

class RevokeMessageCallback implements RequestCallback<Void> {
    final  RevokeMessageClickListener wrapper;

  RevokeMessageCallback(RevokeMessageClickListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onSuccess(Void param) {
        wrapper.holder.panel.deleteItem(wrapper.message, false);
        MessageHelper.getInstance().onRevokeMessage(wrapper.message, NimUIKit.getAccount());

    }

    @Override
    public void onFailed(int code) {
        // Code 508 gets the localized revoke_failed text; any other code is shown raw in an
        // English message.
        if (code == 508) {
            Toast.makeText(wrapper.holder.panel.container.activity, R.string.revoke_failed,
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(wrapper.holder.panel.container.activity, "revoke msg failed, code:" + code,
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onException(Throwable exception) {

    }
}
