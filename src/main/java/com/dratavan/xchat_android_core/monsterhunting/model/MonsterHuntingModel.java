package com.dratavan.xchat_android_core.monsterhunting.model;

/** SKELETON */
public class MonsterHuntingModel {
    private MonsterHuntingModel() {
    }

    public static MonsterHuntingModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final MonsterHuntingModel INSTANCE = new MonsterHuntingModel();
    }
}
