package com.dratavan.xchat_android_core.im.custom;

import java.io.Serializable;
import lombok.Data;

@Data
public class AttachManager implements Serializable {
}
