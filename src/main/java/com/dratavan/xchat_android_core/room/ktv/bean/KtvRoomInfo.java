package com.dratavan.xchat_android_core.room.ktv.bean;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class KtvRoomInfo implements Serializable {}
