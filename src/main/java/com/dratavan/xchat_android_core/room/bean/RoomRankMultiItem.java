package com.dratavan.xchat_android_core.room.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A row of a room ranking list: type 2 the top three (data: a list of RoomContributeUserInfo),
 * 3 an empty row, others one user (data: a RoomContributeUserInfo).
 */
@Data
@AllArgsConstructor
public class RoomRankMultiItem implements MultiItemEntity {
    private int itemType;
    private Object data;
}
