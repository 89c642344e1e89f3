package com.dratavan.xchat_android_core.module_hall.im.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class HallMsgLayout implements Serializable {
}
