package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A mentoring mission card: title, tip, the lines of its content, the two parties, the words of its
 * action and the mission's own data (the other party, or the gift).
 */
@Data
public class MissionVo<T> implements Serializable {
    private String title;
    private String tips;
    private List<String> content;
    private long masterUid;
    private long apprenticeUid;
    /** The words sent with the mission's action (greeting, gift). */
    private String message;
    private T data;
}
