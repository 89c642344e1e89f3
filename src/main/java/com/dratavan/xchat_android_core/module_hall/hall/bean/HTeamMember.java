package com.dratavan.xchat_android_core.module_hall.hall.bean;

import com.dratavan.xchat_android_core.user.bean.SimpleUserInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A member of a hall's chat group (chatId): the user, the role (1 owner, 2 manager, 3 member) and
 * whether muted.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HTeamMember extends SimpleUserInfo {
    private long chatId;
    private long erbanNo;
    private int roleType;
    private boolean bannedStatus;

    public boolean isAdmin() {
        return roleType == 2;
    }
}
