package com.dratavan.xchat_android_core.room.game;

/**
 * After a game, the user asked to choose another game.
 */
public class ChangeGameEvent {
}
