package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The customer service contacts of the families.
 */
@Data
public class FamilyCustomServiceInfo implements Serializable {
    private List<CustomServiceInfo> services;
}
