package com.dratavan.xchat_android_core.gift.event;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Posted when gifts of the backpack were sent: the gift and how many left the backpack.
 */
@Data
@AllArgsConstructor
public class UpdateKnapEvent {
    private int giftId;
    private int sendNumber;
}
