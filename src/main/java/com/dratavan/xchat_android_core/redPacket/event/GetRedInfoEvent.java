package com.dratavan.xchat_android_core.redPacket.event;

import lombok.Data;

@Data
public class GetRedInfoEvent {
}
