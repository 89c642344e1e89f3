package com.dratavan.xchat_android_core.monsterhunting;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class SimpleAnimationListener implements Serializable {}
