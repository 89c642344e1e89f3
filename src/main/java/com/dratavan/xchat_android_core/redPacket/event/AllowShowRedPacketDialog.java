package com.dratavan.xchat_android_core.redPacket.event;

import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;

/**
 * Posted on the EventBus when the red packet dialog may be shown now, with the packet.
 */
public class AllowShowRedPacketDialog {
    public final RedPacketInfoV2 redPacketInfoV2;

    public AllowShowRedPacketDialog(RedPacketInfoV2 redPacketInfoV2) {
        this.redPacketInfoV2 = redPacketInfoV2;
    }
}
