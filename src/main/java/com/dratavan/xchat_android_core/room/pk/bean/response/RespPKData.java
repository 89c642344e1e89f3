package com.dratavan.xchat_android_core.room.pk.bean.response;

import java.io.Serializable;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;

import lombok.Data;

/**
 * The room's PK and the server's time (ms) when it answered.
 */
@Data
public class RespPKData implements Serializable {
    private RoomPkData roomPK;
    private long now;
}
