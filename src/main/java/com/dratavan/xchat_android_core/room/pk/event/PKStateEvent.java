package com.dratavan.xchat_android_core.room.pk.event;

import java.io.Serializable;

import lombok.Data;

/**
 * Posted when the room owner starts or stops creating a PK.
 */
@Data
public class PKStateEvent implements Serializable {
    private boolean create;
}
