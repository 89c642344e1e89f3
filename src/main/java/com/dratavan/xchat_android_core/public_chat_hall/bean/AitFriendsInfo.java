package com.dratavan.xchat_android_core.public_chat_hall.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A hall message that mentions (@) friends: the hall, the message, its text and who is mentioned.
 */
@Data
public class AitFriendsInfo implements Serializable {
    private String roomId;
    private String messageId;
    private String content;
    private List<String> atUids;
    private List<String> atNames;
}
