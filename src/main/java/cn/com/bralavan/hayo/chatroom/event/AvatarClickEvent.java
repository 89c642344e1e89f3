package cn.com.bralavan.hayo.chatroom.event;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * An avatar in the public chat hall's message list was tapped: the hall opens the sender's card.
 */
public class AvatarClickEvent {
    private final Activity activity;
    private final IMMessage message;

    public AvatarClickEvent(Activity activity, IMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    public Activity getActivity() {
        return activity;
    }

    public IMMessage getMessage() {
        return message;
    }
}
