/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** What the chat modules (input, list) ask of the screen that holds them. */
public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);

    /** Which of the loaded messages the list shows; all of them unless the screen says otherwise. */
    default List<IMMessage> filterMessage(List<IMMessage> messages) {
        return messages;
    }
}
