package com.dratavan.xchat_android_core.msg.sys;

import java.io.Serializable;
import lombok.Data;

@Data
public class ErbanSysMsgInfo implements Serializable {
}
