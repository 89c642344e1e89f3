package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A game a family offers, opened as a web page.
 */
@Data
public class FamilyGameInfo implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String link;
}
