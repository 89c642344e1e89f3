/*
 * Turns the picker dialog's selection into team-two invites and submits them with
 * PkModel.inviteInTeam. Failures are reported through PkInviteTwoErrorConsumer. Every item with an
 * account becomes one member with uid, nick, a group type and, if the account sits on a mic seat,
 * that seat's position.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.com.bralavan.hayo.avroom.dialog.PkSelectPeopleDialog;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;

import java.util.ArrayList;
import java.util.List;

class PkInviteTeamTwoHandler implements PkSelectPeopleDialog.OnSelectListener {
    final PKBoardView pkView;

    PkInviteTeamTwoHandler(PKBoardView view) {
        pkView = view;
    }

    @Override
    public void onSelected(List<PkSelectPeopleDialog.PkSelectItem> selectItems) {
        List<RoomPKInvitedUpMicMember> list = new ArrayList<>();
        for (PkSelectPeopleDialog.PkSelectItem member : selectItems) {
            // Items without an account are skipped, so they never reach the request.
            if (TextUtils.isEmpty(member.account)) {
                continue;
            }
            RoomPKInvitedUpMicMember upMicMember = new RoomPKInvitedUpMicMember();
            // Ticked items join team two. Unticked ones keep the team PkModel reports, except that
            // team two maps to 0; for example, an unticked member of team 1 stays 1.
            if (member.selected) {
                upMicMember.setGroupType(2);
            } else {
                if (TextUtils.isEmpty(member.account)) {
                    upMicMember.setGroupType(0);
                } else {
                    // an unselected member of team two leaves the team
                    int teamId = PkModel.get().getTeamIdInPKMemberList(member.account);
                    upMicMember.setGroupType(teamId == 2 ? 0 : teamId);
                }
            }
            upMicMember.setUid(member.account);
            upMicMember.setNick(member.nick);
            SparseArray<RoomQueueInfo> infos = AvRoomDataManager.get().mMicQueueMemberMap;
            // Looks through every mic seat with a chat room member and stores the matching seat
            // key as position. If none matches, position is not set; if several match, the last
            // seat scanned is kept.
            for (int i = 0; i < infos.size(); i++) {
                int key = infos.keyAt(i);
                RoomQueueInfo info = infos.get(key);
                ChatRoomMember crm = info.mChatRoomMember;
                if (crm != null) {
                    if (crm.getAccount().equals(member.account)) {
                        upMicMember.setPosition(key);
                    }
                }
            }
            list.add(upMicMember);
        }

        PkModel.get().inviteInTeam(list)
                .subscribe(new PkInviteTwoErrorConsumer(this));
    }
}
