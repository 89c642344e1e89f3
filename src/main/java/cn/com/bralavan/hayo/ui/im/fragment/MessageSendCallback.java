/*
 * Reports the result of sending one chat message back to the fragment that sent it. Only a failure
 * reaches the host, as its code plus the message, through sendFailWithBlackList; success and
 * exceptions do nothing.
 */
package cn.com.bralavan.hayo.ui.im.fragment;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class MessageSendCallback implements RequestCallback<Void> {
    final ChatMessageFragment host;
    final IMMessage message;

    MessageSendCallback(ChatMessageFragment host, IMMessage message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void onSuccess(Void v) {
    }

    @Override
    public void onFailed(int code) {
        host.sendFailWithBlackList(code, message);
    }

    @Override
    public void onException(Throwable exception) {
    }

}
