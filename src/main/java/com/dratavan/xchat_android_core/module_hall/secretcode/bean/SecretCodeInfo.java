package com.dratavan.xchat_android_core.module_hall.secretcode.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class SecretCodeInfo implements Serializable {
}
