/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.api;

/** Kit switches: @-mentions in chats and of robots in chat rooms. */
public class UIKitOptions {
    public boolean aitEnable = true;
    public boolean aitTeamMember = true;
    public boolean aitChatRoomRobot = true;
}
