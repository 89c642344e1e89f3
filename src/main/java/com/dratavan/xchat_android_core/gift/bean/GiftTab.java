package com.dratavan.xchat_android_core.gift.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A tab of the gift dialog: its type (0 gold gifts, 1 magic, 2 noble gifts, 3 backpack, 4 radish
 * gifts), its name
 * and the title shown when it is selected.
 */
@Data
@AllArgsConstructor
public class GiftTab {
    private int type;
    private String name;
    private String title;
}
