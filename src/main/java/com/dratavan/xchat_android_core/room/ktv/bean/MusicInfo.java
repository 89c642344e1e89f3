package com.dratavan.xchat_android_core.room.ktv.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A song of the KTV: as listed (name, singer, cover, who uploaded it, its file) and as chosen in a
 * room (uid: who chose it and sings it; operation*: who last acted on it).
 */
@Data
public class MusicInfo implements Serializable {
    private int musicId;
    private String musicName;
    private String singer;
    private String cover;
    private String uploader;
    private String musicUrl;
    /** In s. */
    private int duration;
    private long uid;
    private String userNick;
    private long operationUid;
    private String operationNick;
}
