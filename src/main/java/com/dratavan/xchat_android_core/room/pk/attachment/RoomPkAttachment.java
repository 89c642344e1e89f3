package com.dratavan.xchat_android_core.room.pk.attachment;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class RoomPkAttachment implements Serializable {}
