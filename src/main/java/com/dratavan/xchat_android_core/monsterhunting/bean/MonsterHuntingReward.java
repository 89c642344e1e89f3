package com.dratavan.xchat_android_core.monsterhunting.bean;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class MonsterHuntingReward implements Serializable {}
