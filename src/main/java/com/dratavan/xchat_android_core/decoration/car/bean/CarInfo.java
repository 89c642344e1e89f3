package com.dratavan.xchat_android_core.decoration.car.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class CarInfo implements Serializable {
}
