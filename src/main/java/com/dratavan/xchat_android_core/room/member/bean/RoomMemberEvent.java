package com.dratavan.xchat_android_core.room.member.bean;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class RoomMemberEvent implements Serializable {}
