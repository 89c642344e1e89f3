/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.module;

/** Whether the chat screen may play or record voice now. */
public interface IplayAndSendVoice {
    boolean canPlayVoice();

    boolean canSendVoice();
}
