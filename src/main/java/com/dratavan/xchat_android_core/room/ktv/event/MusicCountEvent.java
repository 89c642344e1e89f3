package com.dratavan.xchat_android_core.room.ktv.event;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class MusicCountEvent implements Serializable {}
