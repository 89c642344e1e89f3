package com.dratavan.xchat_android_core.share.bean;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * A family shared inside the app as a card in a chat: the family and the card's look and link.
 */
@Data
public class InAppSharingFamilyInfo implements Serializable {
    private FamilyInfo info;
    private String title;
    private String avatar;
    /** The text of the card's button. */
    private String actionName;
    /** Where tapping the card leads, as the app's router type and value. */
    private int routerType;
    private String routerValue;
}
