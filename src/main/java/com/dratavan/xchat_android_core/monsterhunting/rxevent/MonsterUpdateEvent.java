package com.dratavan.xchat_android_core.monsterhunting.rxevent;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol;

import java.util.List;

/**
 * The monsters changed (pushed by the server): the home page updates its monster items.
 */
public class MonsterUpdateEvent {
    private final List<MonsterProtocol.DataBean> monsterList;

    public MonsterUpdateEvent(List<MonsterProtocol.DataBean> monsterList) {
        this.monsterList = monsterList;
    }

    public List<MonsterProtocol.DataBean> getMonsterList() {
        return monsterList;
    }
}
