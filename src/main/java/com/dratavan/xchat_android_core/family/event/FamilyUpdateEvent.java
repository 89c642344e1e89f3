package com.dratavan.xchat_android_core.family.event;

import lombok.Data;

@Data
public class FamilyUpdateEvent {
}
