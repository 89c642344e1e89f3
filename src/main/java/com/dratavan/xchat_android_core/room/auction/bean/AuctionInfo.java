package com.dratavan.xchat_android_core.room.auction.bean;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class AuctionInfo implements Serializable {}
