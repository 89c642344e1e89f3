package com.dratavan.xchat_android_core.team.bean;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.Serializable;

import lombok.Data;

/**
 * A member of a group: role 1 owner, 2 manager, 3 member; disable when muted.
 */
@Data
public class TeamMemberInfo implements Serializable {
    public static final int ROLE_OWNER = 1;
    public static final int ROLE_MANAGER = 2;
    public static final int ROLE_MEMBER = 3;

    private String id;
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private int gender;
    private int role;
    private boolean disable;

    /**
     * The name of a role as the group pages show it; a plain member has none.
     */
    public static String getTeamMemberRoleName(int role) {
        switch (role) {
            case ROLE_OWNER:
                return BasicConfig.INSTANCE.getAppContext().getString(R.string.homeowner);
            case ROLE_MANAGER:
                return BasicConfig.INSTANCE.getAppContext().getString(R.string.admin);
            default:
                return "";
        }
    }
}
