package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

/**
 * Mission one as the apprentice sees it (34/342): the same card as the master's, about the master.
 */
public class MentoringApprenticeMissionOneAttachment extends MentoringMasterMissionOneAttachment {

    public MentoringApprenticeMissionOneAttachment() {
        super(34, 342);
    }
}
