/*
 * On a long press, copies the captured chat-room message's text to the clipboard through
 * ClipboardUtil with the app context, and shows a toast only when the copy succeeds.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.view.View;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

class CopyContentLongClickListener implements View.OnLongClickListener {
    final MessageView.MessageAdapter holder;
    final ChatRoomMessage message;

    CopyContentLongClickListener(MessageView.MessageAdapter holder, ChatRoomMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        if (ClipboardUtil.clipboardCopyUrl(BasicConfig.INSTANCE.getAppContext(), message.getContent())) {
            ToastUtil.show(R.string.copy_success);
        }
        // Returning true marks the long press as handled, so the view does not also deliver a
        // normal click afterwards.
        return true;
    }
}
