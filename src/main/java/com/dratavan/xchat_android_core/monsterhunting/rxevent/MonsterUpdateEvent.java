package com.dratavan.xchat_android_core.monsterhunting.rxevent;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class MonsterUpdateEvent implements Serializable {}
