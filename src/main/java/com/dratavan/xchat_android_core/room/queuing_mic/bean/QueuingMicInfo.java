package com.dratavan.xchat_android_core.room.queuing_mic.bean;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class QueuingMicInfo implements Serializable {}
