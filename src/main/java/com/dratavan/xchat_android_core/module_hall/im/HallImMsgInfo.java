package com.dratavan.xchat_android_core.module_hall.im;

import java.io.Serializable;
import lombok.Data;

@Data
public class HallImMsgInfo implements Serializable {
}
