package cn.com.bralavan.hayo.model.event;

import lombok.Data;

/**
 * A friend was ticked ("0") or unticked ("1") in a friend picker that @-mentions or invites.
 */
@Data
public class AitFriendChangeEvent {
    public static final String ACTION_ADD = "0";
    public static final String ACTION_REMOVE = "1";

    private String action;
    private String uid;
    private String name;
}
