package com.dratavan.xchat_android_core.room.pk.bean.request;

import java.io.Serializable;

import lombok.Data;

/**
 * A member of a PK being begun: uid and team (type).
 */
@Data
public class CreatePKMember implements Serializable {
    private String uid;
    private int type;
}
