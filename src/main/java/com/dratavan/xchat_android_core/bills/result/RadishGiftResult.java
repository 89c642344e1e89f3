package com.dratavan.xchat_android_core.bills.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class RadishGiftResult implements Serializable {
}
