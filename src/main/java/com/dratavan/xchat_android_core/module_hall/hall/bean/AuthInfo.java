package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

/**
 * A right in a hall (code), its name and description, whether a manager has it (status 1) and
 * whether the user has it (ownAuth).
 */
@Data
public class AuthInfo implements Serializable {
    /** The rights the member list acts on: inviting, removing members and setting managers. */
    private static final List<String> HANDLEABLE = Arrays.asList("member_join_manager", "member_exit_manager",
            "hall_manager_set");

    private String code;
    private String name;
    private String description;
    private int status;
    private boolean ownAuth;

    public static List<String> canHandleAuth() {
        return HANDLEABLE;
    }
}
