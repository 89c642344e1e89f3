package com.dratavan.xchat_android_core.monsterhunting.bean;

/**
 * A step of the monster-hunting screen's animations (event: its number), with a type where the
 * step has variants.
 */
public class MonsterEvent {
    private final int event;
    private int type;

    public MonsterEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }

    public int getType() {
        return type;
    }

    public MonsterEvent setType(int type) {
        this.type = type;
        return this;
    }
}
