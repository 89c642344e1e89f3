package com.dratavan.xchat_android_core.im.game;

import lombok.Data;

@Data
public class GameResultEvent {
}
