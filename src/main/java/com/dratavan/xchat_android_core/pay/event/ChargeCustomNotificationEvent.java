package com.dratavan.xchat_android_core.pay.event;

import lombok.Data;

@Data
public class ChargeCustomNotificationEvent {
}
