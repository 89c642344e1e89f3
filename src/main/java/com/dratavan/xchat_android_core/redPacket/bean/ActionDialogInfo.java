package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class ActionDialogInfo implements Serializable {
}
