package com.dratavan.xchat_android_core.module_hall.team.event;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;

/**
 * Posted on the EventBus when the info of a hall chat group was loaded anew, with that info.
 */
public class HteamInfoUpdateInfoEvent {
    private final HTeamInfo data;

    public HteamInfoUpdateInfoEvent(HTeamInfo data) {
        this.data = data;
    }

    public HTeamInfo getData() {
        return data;
    }
}
