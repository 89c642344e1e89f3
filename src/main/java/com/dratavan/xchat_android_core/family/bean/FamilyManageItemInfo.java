package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One entry of the family management page.
 */
@Data
public class FamilyManageItemInfo implements Serializable {
    private int id;
    private String name;
    private int img;
}
