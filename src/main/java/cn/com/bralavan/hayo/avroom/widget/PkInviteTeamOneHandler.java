/*
 * Turns the picker dialog's selection into team-one invites and submits them with
 * PkModel.inviteInTeam. Failures are reported through PkInviteOneErrorConsumer. Each item with an
 * account becomes one member carrying its uid, nick, a group type and, when found, its mic seat
 * position.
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

class PkInviteTeamOneHandler implements PkSelectPeopleDialog.OnSelectListener {
    final PKBoardView pkView;

    PkInviteTeamOneHandler(PKBoardView view) {
        pkView = view;
    }

    @Override
    public void onSelected(List<PkSelectPeopleDialog.PkSelectItem> selectItems) {
        List<RoomPKInvitedUpMicMember> list = new ArrayList<>();
        for (PkSelectPeopleDialog.PkSelectItem member : selectItems) {
            // Items without an account are dropped and never sent.
            if (TextUtils.isEmpty(member.account)) {
                continue;
            }
            RoomPKInvitedUpMicMember upMicMember = new RoomPKInvitedUpMicMember();
            // Ticked items join team one. Unticked ones keep their current team unless it is team
            // one, which maps to 0; for example, an unticked member of team 2 stays 2.
            if (member.selected) {
                upMicMember.setGroupType(1);
            } else {
                // an unselected member of team one leaves the team
                int teamId = PkModel.get().getTeamIdInPKMemberList(member.account);
                upMicMember.setGroupType(teamId == 1 ? 0 : teamId);
            }
            upMicMember.setUid(member.account);
            upMicMember.setNick(member.nick);
            SparseArray<RoomQueueInfo> infos = AvRoomDataManager.get().mMicQueueMemberMap;
            // Scans every mic seat that holds a chat room member for this account and records that
            // seat's key as the position. With no match the position stays unset; with several
            // matches the last one wins.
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
                .subscribe(new PkInviteOneErrorConsumer(this));
    }
}
