package com.dratavan.xchat_android_core.family.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted on the RxBus when a family notice about the user arrives (joined, left, currency moved,
 * ...): the family and the kind of notice.
 */
@Data
@Accessors(chain = true)
public class FamilyMineEvent {
    private String familyId;
    private int type;
}
