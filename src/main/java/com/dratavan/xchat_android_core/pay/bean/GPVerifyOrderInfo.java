package com.dratavan.xchat_android_core.pay.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class GPVerifyOrderInfo implements Serializable {
}
