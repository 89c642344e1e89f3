package com.dratavan.xchat_android_core.module_hall.team.event;

import lombok.Data;

@Data
public class HteamInfoUpdateInfoEvent {
}
