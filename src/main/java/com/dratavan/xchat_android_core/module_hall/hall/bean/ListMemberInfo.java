package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of the members of a hall.
 */
@Data
public class ListMemberInfo implements Serializable {
    private List<MemberInfo> members;
    private int count;
}
