package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

/**
 * Mission two as the apprentice sees it (34/345): the gift the master sent.
 */
public class MentoringApprenticeMissionTwoAttachment extends MentoringMasterMissionTwoAttachment {

    public MentoringApprenticeMissionTwoAttachment() {
        super(34, 345);
    }
}
