/*
 * Holds a user profile and whether it is selected, for lists the user picks from. Lombok supplies
 * the accessors, and toString prints both fields.
 */
package cn.com.bralavan.hayo.public_chat_hall.bean;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PublicChatHallFriendInfo {
    @Override
    public String toString() {
        return "PublicChatHallFriendInfo{" +
                "userInfo=" + userInfo +
                ", isSelected=" + isSelected +
                '}';
    }

    private boolean isSelected;

    private UserInfo userInfo;
}
