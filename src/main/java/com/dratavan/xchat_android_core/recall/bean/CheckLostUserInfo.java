package com.dratavan.xchat_android_core.recall.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class CheckLostUserInfo implements Serializable {
}
