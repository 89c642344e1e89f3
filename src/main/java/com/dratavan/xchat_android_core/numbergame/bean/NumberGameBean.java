package com.dratavan.xchat_android_core.numbergame.bean;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class NumberGameBean implements Serializable {}
