package com.dratavan.xchat_android_core.room.recommendpos.bean;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class RecommendCard implements Serializable {}
