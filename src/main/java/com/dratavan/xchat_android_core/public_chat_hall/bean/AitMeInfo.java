package com.dratavan.xchat_android_core.public_chat_hall.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class AitMeInfo implements Serializable {
}
