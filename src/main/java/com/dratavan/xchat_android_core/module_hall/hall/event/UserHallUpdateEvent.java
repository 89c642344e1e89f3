package com.dratavan.xchat_android_core.module_hall.hall.event;

import lombok.Data;

@Data
public class UserHallUpdateEvent {
}
