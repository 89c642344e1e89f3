package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class OptionInfo implements Serializable {
}
