package com.dratavan.xchat_android_core.public_chat_hall.bean;

/**
 * A message of the public chat hall as the server keeps it in the history: the same record the
 * app sends to it (RecordMsgInfo), with msgType "TEXT" (attach is the text) or "CUSTOM" (attach is
 * the attachment's JSON).
 */
public class PublicChatHallMessage extends RecordMsgInfo {
}
