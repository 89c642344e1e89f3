package com.dratavan.xchat_android_core.family.bean.response;

import java.io.Serializable;

import lombok.Data;

/**
 * What founding a family costs and the picture of its rules.
 */
@Data
public class CreateFamilyParam implements Serializable {
    private String createFamilyNeedGold;
    private String paramPicUrl;
}
