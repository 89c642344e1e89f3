package com.dratavan.xchat_android_core.room.event;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class ReceiveFaceEvent implements Serializable {}
