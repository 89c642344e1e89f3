package com.dratavan.xchat_android_core.mentoring_relationship.event;

import lombok.Data;

@Data
public class MentoringRelationshipMissionEvent {
}
