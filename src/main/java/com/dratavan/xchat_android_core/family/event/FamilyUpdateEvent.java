package com.dratavan.xchat_android_core.family.event;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

/**
 * Posted on the RxBus whenever the user's own family changes; null when the user has none.
 */
public class FamilyUpdateEvent {
    private final FamilyInfo familyInfo;

    public FamilyUpdateEvent(FamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }
}
