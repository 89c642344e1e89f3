package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The family square: banners, the families in view and the user's own.
 */
@Data
public class FamilyPlazaInfo implements Serializable {
    private List<FindBannerInfo> banners;
    private List<FamilyInfo> familys;
    private FamilyInfo myFamily;
}
