package com.dratavan.xchat_android_core.recall.event;

import lombok.Data;

@Data
public class CheckLostUserEvent {
}
