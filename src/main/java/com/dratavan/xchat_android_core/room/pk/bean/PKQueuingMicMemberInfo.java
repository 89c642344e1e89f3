package com.dratavan.xchat_android_core.room.pk.bean;

import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A user waiting in the PK mic queue: a queue member with the team they asked for (groupType 1
 * blue, 2 red).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PKQueuingMicMemberInfo extends QueuingMicMemeberInfo {
    private int groupType;
}
