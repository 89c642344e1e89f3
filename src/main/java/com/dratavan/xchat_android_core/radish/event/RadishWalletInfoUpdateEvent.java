package com.dratavan.xchat_android_core.radish.event;

import lombok.Data;

@Data
public class RadishWalletInfoUpdateEvent {
}
