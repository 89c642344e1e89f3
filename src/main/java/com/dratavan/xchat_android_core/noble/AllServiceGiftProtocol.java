package com.dratavan.xchat_android_core.noble;

import com.dratavan.xchat_android_core.bean.BaseProtocol;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The server-wide gift broadcast (type 3): a big gift someone sent, shown to every user.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AllServiceGiftProtocol extends BaseProtocol<AllServiceGiftProtocol.DataBean> {

    @Data
    public static class DataBean implements Serializable {
        private String giftUrl;
        /** The gift's level (1 to 3), which chooses the dialog. */
        private String levelNum;
        private String msg;
        private long roomUid;
        /** Whether the message links to the room (roomUid) where the gift was sent. */
        private boolean sendMsg;
        private int notifyStaySecond;
    }
}
