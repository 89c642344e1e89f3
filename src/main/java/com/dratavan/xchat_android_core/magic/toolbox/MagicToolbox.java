/*
 * Builds the multi-magic message form from a batch magic answer by copying its sender, animation,
 * count and position fields, then reducing its target users to their uids; a null answer yields an
 * empty result, not null.
 */
package com.dratavan.xchat_android_core.magic.toolbox;

import com.dratavan.xchat_android_core.magic.bean.MagicMultiReceiverInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceiver;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the answer of a batch magic into the form of the room's multi-magic message, which carries
 * the targets' uids only.
 */
public final class MagicToolbox {

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private MagicToolbox() {
    }

    public static MultiMagicReceivedInfo transformToMultiMagicReceivedInfo(MagicMultiReceiverInfo info) {
        MultiMagicReceivedInfo result = new MultiMagicReceivedInfo();
        if (info == null) {
            return result;
        }
        result.setUid(info.getUid());
        result.setAvatar(info.getAvatar());
        result.setNick(info.getNick());
        result.setPathAnim(info.getPathAnim());
        result.setExplodeAnim(info.getExplodeAnim());
        result.setMagicId(info.getMagicId());
        result.setNumber(info.getNumber());
        result.setNeedShowExplode(info.isNeedShowExplode());
        result.setPosition(info.getPosition());
        // The uids keep the order of targetUsers, duplicates included; a null target list leaves
        // the uid list empty rather than null.
        List<Long> uids = new ArrayList<>();
        if (info.getTargetUsers() != null) {
            for (MagicReceiver receiver : info.getTargetUsers()) {
                uids.add(receiver.getUid());
            }
        }
        result.setTargetUids(uids);
        return result;
    }
}
