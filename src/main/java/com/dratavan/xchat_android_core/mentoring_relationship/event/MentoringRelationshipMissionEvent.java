package com.dratavan.xchat_android_core.mentoring_relationship.event;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import lombok.Data;

/**
 * Posted on the EventBus when a mentoring mission notification (type 34) arrives, with its
 * attachment.
 */
@Data
public class MentoringRelationshipMissionEvent {
    private CustomAttachment customAttachment;

    public MentoringRelationshipMissionEvent() {
    }

    public MentoringRelationshipMissionEvent(CustomAttachment customAttachment) {
        this.customAttachment = customAttachment;
    }
}
