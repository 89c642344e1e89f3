package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;

import lombok.Data;

/** SKELETON */
@Data
public class GameMatchInfo implements Serializable {
    @Data
    public static class DataBean implements Serializable {
    }
}
