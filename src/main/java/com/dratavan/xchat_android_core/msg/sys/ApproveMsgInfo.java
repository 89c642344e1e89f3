package com.dratavan.xchat_android_core.msg.sys;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of approval messages (applications the user must accept or refuse), as the approval
 * list's url answers it.
 */
@Data
public class ApproveMsgInfo implements Serializable {
    private List<ErbanSysMsgInfo> list;
    private int count;
}
