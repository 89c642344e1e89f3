package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class RoomRankMultiItem implements Serializable {}
