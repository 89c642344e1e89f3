package com.dratavan.xchat_android_core.room.ktv.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The songs of a room's KTV: the one being sung and those chosen after it.
 */
@Data
public class RoomMusicInfo implements Serializable {
    private MusicInfo singingMusicVo;
    private List<MusicInfo> userChooseMusicVos;
}
