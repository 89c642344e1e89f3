package com.dratavan.xchat_android_core.room.pk.bean.request;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class CreatePKMember implements Serializable {}
