/*
 * Pairs a followed-user record with a selection flag so a list in the public chat hall can track
 * which entries are checked. Lombok generates the accessors.
 */
package cn.com.bralavan.hayo.public_chat_hall.bean;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import lombok.Getter;
import lombok.Setter;

/**
 * 公聊大厅——关注集合对象
 */
@Getter
@Setter
public class PublicChatHallAttentionInfo {
    private AttentionInfo attentionInfo;
    private boolean isSelected;

    @Override
    public String toString() {
        return "PublicChatHallAttentionInfo{" +
                "attentionInfo=" + attentionInfo +
                ", isSelected=" + isSelected +
                '}';
    }
}
