package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class GameRespondEvent implements Serializable {}
