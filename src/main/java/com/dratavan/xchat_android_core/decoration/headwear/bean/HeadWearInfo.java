package com.dratavan.xchat_android_core.decoration.headwear.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class HeadWearInfo implements Serializable {
}
