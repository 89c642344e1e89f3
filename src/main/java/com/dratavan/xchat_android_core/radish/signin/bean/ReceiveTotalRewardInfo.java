package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class ReceiveTotalRewardInfo implements Serializable {
}
