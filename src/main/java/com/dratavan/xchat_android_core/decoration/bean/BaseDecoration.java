package com.dratavan.xchat_android_core.decoration.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class BaseDecoration implements Serializable {
}
