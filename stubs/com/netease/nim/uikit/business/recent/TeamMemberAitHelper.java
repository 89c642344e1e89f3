/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Marks team conversations in which the logged-in account was @-mentioned. */
public final class TeamMemberAitHelper {
    /** Key, in the remote extension of a team message, of the list of mentioned accounts. */
    public static final String KEY_AIT = "ait";
    /** Key, in a recent contact's extension, of the mark. */
    public static final String KEY_AIT_MSG = "KEY_AIT_MSG";

    private TeamMemberAitHelper() {
    }

    /** An unread incoming team message whose mention list names the logged-in account. */
    public static boolean isAitMessage(IMMessage message) {
        if (message == null || message.getSessionType() != SessionTypeEnum.Team
                || message.getDirect() != MsgDirectionEnum.In || message.getRemoteExtension() == null) {
            return false;
        }
        Object ait = message.getRemoteExtension().get(KEY_AIT);
        return ait instanceof List && ((List<?>) ait).contains(LocalIM.get().account());
    }

    /** Remembers in the recent contact which messages mentioned the account. */
    public static void setRecentContactAited(RecentContact recent, Set<IMMessage> aitMessages) {
        Map<String, Object> ext = recent.getExtension() == null ? new HashMap<String, Object>() : recent.getExtension();
        StringBuilder uuids = new StringBuilder();
        for (IMMessage m : aitMessages) {
            uuids.append(uuids.length() == 0 ? "" : ",").append(m.getUuid());
        }
        ext.put(KEY_AIT_MSG, uuids.toString());
        recent.setExtension(ext);
    }
}
