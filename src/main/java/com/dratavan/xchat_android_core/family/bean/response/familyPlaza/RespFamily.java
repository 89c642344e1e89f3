/*
 * Holds one page of FamilyInfo entries as the server returns them, plus the count it sends.
 */
package com.dratavan.xchat_android_core.family.bean.response.familyPlaza;

import java.io.Serializable;
import java.util.List;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import lombok.Data;

/**
 * One page of families.
 */
@Data
public class RespFamily implements Serializable {
    private List<FamilyInfo> familys;
    private int count;
}
