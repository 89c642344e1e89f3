/*
 * Wraps a fan record together with a selection flag for list items that can be checked. Lombok
 * generates getters and setters for both fields.
 */
package cn.com.bralavan.hayo.public_chat_hall.bean;

import com.dratavan.xchat_android_core.user.bean.FansInfo;

import lombok.Getter;
import lombok.Setter;

/**
 * 公聊大厅——粉丝集合对象
 */
@Getter
@Setter
public class PublicChatHallFansInfo {
    private FansInfo fansInfo;
    private boolean isSelected;

    @Override
    public String toString() {
        return "PublicChatHallFansInfo{" +
                "fansInfo=" + fansInfo +
                ", isSelected=" + isSelected +
                '}';
    }
}
