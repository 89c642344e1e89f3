/*
 * Wraps one page of FamilyMemberInfo entries and the count the server reports with them, as sent,
 * unchecked here.
 */
package com.dratavan.xchat_android_core.family.bean.response.memberList;

import java.io.Serializable;
import java.util.List;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

import lombok.Data;

/**
 * One page of a family's members.
 */
@Data
public class RespFamilymember implements Serializable {
    private List<FamilyMemberInfo> members;
    private int count;
}
