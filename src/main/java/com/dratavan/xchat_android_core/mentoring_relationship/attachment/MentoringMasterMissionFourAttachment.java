package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

/**
 * Mission four as the master sees it (34/348): a card of text lines, like mission three.
 */
public class MentoringMasterMissionFourAttachment extends MentoringMasterMissionThreeAttachment {

    public MentoringMasterMissionFourAttachment(int type, int subType) {
        super(type, subType);
    }

    public MentoringMasterMissionFourAttachment() {
        super(34, 348);
    }
}
