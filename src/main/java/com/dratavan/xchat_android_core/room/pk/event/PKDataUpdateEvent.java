package com.dratavan.xchat_android_core.room.pk.event;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class PKDataUpdateEvent implements Serializable {}
