package com.dratavan.xchat_android_core.redPacket.event;

import java.io.Serializable;
import lombok.Data;

@Data
public class AllowShowRedPacketDialog implements Serializable {
}
