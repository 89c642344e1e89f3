package com.dratavan.xchat_android_core.withdraw.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class RefreshInfo implements Serializable {
}
