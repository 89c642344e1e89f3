package com.dratavan.xchat_android_core.room.queuing_mic.attachment;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class QueuingMicAttachment implements Serializable {}
