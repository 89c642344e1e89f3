package com.dratavan.xchat_android_core.room.face;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class FaceInfo implements Serializable {}
