package com.dratavan.xchat_android_core.room.queue.bean;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class MicMemberInfo implements Serializable {}
