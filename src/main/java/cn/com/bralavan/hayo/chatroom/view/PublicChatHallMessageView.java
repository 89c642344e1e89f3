package cn.com.bralavan.hayo.chatroom.view;

import java.util.List;

import com.dratavan.xchat_android_core.public_chat_hall.bean.PublicChatHallMessage;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * A page of the user's public chat hall history (messages that @-mention them, or that they sent).
 */
public interface PublicChatHallMessageView extends MvpView {

    /** page is the page the messages belong to, 1 the newest. */
    void onMessagesLoaded(List<PublicChatHallMessage> messageList, int page);

    void onMessagesLoadFailed(String errMsg);
}
