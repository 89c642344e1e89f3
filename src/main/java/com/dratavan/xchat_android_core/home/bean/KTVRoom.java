package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * A room in KTV mode as the KTV list shows it: the room, its owner's avatar, how many are in it,
 * whether it is locked (roomPwd), and the song being sung. itemType 2 is a room without a song.
 */
@Data
public class KTVRoom implements MultiItemEntity, Serializable {
    private long roomId;
    private long roomUid;
    private String title;
    private String avatar;
    private int onlineNum;
    private String roomPwd;
    private String singingMusicName;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
