package com.dratavan.xchat_android_core.room.recommendpos;

/** SKELETON */
public class RecommendCardModel {
    private RecommendCardModel() {
    }

    public static RecommendCardModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final RecommendCardModel INSTANCE = new RecommendCardModel();
    }
}
