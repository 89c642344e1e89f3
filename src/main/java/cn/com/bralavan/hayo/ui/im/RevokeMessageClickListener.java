/*
 * Menu item action that asks the SDK to revoke a message after checking for a network; the result
 * arrives later in RevokeMessageCallback, which keeps a reference to this listener for the holder
 * and message.
 */
package cn.com.bralavan.hayo.ui.im;

import android.widget.Toast;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class RevokeMessageClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    final ChatMessageListPanel.ChatMessageHandler holder;
    final IMMessage message;

    RevokeMessageClickListener(ChatMessageListPanel.ChatMessageHandler holder, IMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick() {
        // Without a connection the request is never sent, only a toast appears, so no callback
        // ever fires for this click.
        if (!NetworkUtil.isNetAvailable(holder.panel.container.activity)) {
            Toast.makeText(holder.panel.container.activity, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // 向SDK请求撤回消息操作，异步返回结果
        NIMClient.getService(MsgService.class).revokeMessage(message).setCallback(new RevokeMessageCallback(this));
    }
}
