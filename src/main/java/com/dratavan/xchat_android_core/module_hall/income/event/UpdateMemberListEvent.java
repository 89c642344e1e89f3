package com.dratavan.xchat_android_core.module_hall.income.event;

import lombok.Data;

@Data
public class UpdateMemberListEvent {
}
