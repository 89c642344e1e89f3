package com.dratavan.xchat_android_core.im.game;

import java.io.Serializable;
import lombok.Data;

@Data
public class ImGameMode implements Serializable {
}
