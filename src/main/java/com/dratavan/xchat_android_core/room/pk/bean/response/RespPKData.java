package com.dratavan.xchat_android_core.room.pk.bean.response;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class RespPKData implements Serializable {}
