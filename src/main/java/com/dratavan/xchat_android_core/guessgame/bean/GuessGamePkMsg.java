package com.dratavan.xchat_android_core.guessgame.bean;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class GuessGamePkMsg implements Serializable {}
