package com.dratavan.xchat_android_core.room.queuing_mic.event;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class HasAnimationEffect implements Serializable {}
