package com.dratavan.xchat_android_core.module_hall.hall.bean;

import com.dratavan.xchat_android_core.user.bean.SimpleUserInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A member of a hall: the user, the hall number and the role (1 owner, 2 manager, 3 member);
 * select marks the user's choice in pickers.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MemberInfo extends SimpleUserInfo {
    private long erbanNo;
    private int roleType;
    private boolean select;
}
