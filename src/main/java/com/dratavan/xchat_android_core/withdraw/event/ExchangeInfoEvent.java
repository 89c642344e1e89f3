package com.dratavan.xchat_android_core.withdraw.event;

import lombok.Data;

@Data
public class ExchangeInfoEvent {
}
