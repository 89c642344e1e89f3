/*
 * Carries the id, name and icon the server returns for the family it just founded.
 */
package com.dratavan.xchat_android_core.family.bean.response;

import java.io.Serializable;

import lombok.Data;

/**
 * The family just founded.
 */
@Data
public class CreateFamilyResBean implements Serializable {
    private String familyId;
    private String familyName;
    private String familyIcon;
}
