package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The other party of a mission, as the mission card shows them.
 */
@Data
public class SimpleUserVo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private Byte gender;
}
