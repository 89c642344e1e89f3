package com.dratavan.xchat_android_core.mentoring_relationship.model;


public interface IMentoringRelationshipModel {
}
