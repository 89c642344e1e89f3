package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

/**
 * Mission four as the apprentice sees it (34/349).
 */
public class MentoringApprenticeMissionFourAttachment extends MentoringMasterMissionFourAttachment {

    public MentoringApprenticeMissionFourAttachment() {
        super(34, 349);
    }
}
