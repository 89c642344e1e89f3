package com.dratavan.xchat_android_core.room.pk.bean;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class RoomPKInvitedUpMicMember implements Serializable {}
