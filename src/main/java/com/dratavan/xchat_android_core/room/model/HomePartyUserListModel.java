package com.dratavan.xchat_android_core.room.model;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The online list of the room the user is in, read from the chat room: the first page holds the
 * online fixed members (owner, managers, members) and the first guests, each later page the guests
 * who came in before the last one listed. Rows are ordered owner, managers, users on a mic, then
 * the others, each group by arrival.
 */
public class HomePartyUserListModel extends RoomBaseModel {

    public HomePartyUserListModel() {
    }

    /**
     * Page page of the list, appended to current (page 1 starts a new list); withFixedMembers puts
     * the online fixed members on page 1 too.
     */
    public Single<List<OnlineChatMember>> getOnLinePageMembers(int page, long roomId, List<OnlineChatMember> current,
                                                               boolean withFixedMembers) {
        List<OnlineChatMember> base = new ArrayList<>();
        if (page > 1 && current != null) {
            base.addAll(current);
        }
        long before = 0;
        for (OnlineChatMember member : base) {
            if (member.chatRoomMember != null && !isFixed(member.chatRoomMember)
                    && (before == 0 || member.chatRoomMember.getEnterTime() < before)) {
                before = member.chatRoomMember.getEnterTime();
            }
        }
        Single<List<ChatRoomMember>> guests = queryGuestList(ROOM_MEMBER_SIZE, before);
        Single<List<ChatRoomMember>> fixed = page <= 1 && withFixedMembers
                ? queryOnlineList(500) : Single.just(Collections.emptyList());
        return Single.zip(fixed, guests, (fixedMembers, guestMembers) -> {
            List<OnlineChatMember> list = new ArrayList<>(base);
            for (ChatRoomMember member : fixedMembers) {
                add(list, member);
            }
            for (ChatRoomMember member : guestMembers) {
                add(list, member);
            }
            return sort(list);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /** The list after account took (upMic) or left a mic. */
    public Single<List<OnlineChatMember>> onMemberDownUpMic(String account, boolean upMic, List<OnlineChatMember> list) {
        List<OnlineChatMember> result = new ArrayList<>(list == null ? Collections.emptyList() : list);
        for (OnlineChatMember member : result) {
            if (member.chatRoomMember != null && account != null && account.equals(member.chatRoomMember.getAccount())) {
                member.isOnMic = upMic;
            }
        }
        return Single.just(sort(result));
    }

    /** The list after account became (isManager) or stopped being a manager. */
    public Single<List<OnlineChatMember>> onUpdateMemberManager(String account, boolean isManager, List<OnlineChatMember> list) {
        List<OnlineChatMember> result = new ArrayList<>(list == null ? Collections.emptyList() : list);
        for (OnlineChatMember member : result) {
            if (member.chatRoomMember != null && account != null && account.equals(member.chatRoomMember.getAccount())) {
                member.isAdmin = isManager;
                member.chatRoomMember.setMemberType(isManager ? MemberType.ADMIN : MemberType.NORMAL);
            }
        }
        return Single.just(sort(result));
    }

    private static boolean isFixed(ChatRoomMember member) {
        MemberType type = member.getMemberType();
        return type == MemberType.CREATOR || type == MemberType.ADMIN || type == MemberType.NORMAL;
    }

    /** Adds member unless it is listed already. */
    private static void add(List<OnlineChatMember> list, ChatRoomMember member) {
        for (OnlineChatMember row : list) {
            if (row.chatRoomMember != null && row.chatRoomMember.getAccount().equals(member.getAccount())) {
                return;
            }
        }
        AvRoomDataManager data = AvRoomDataManager.get();
        list.add(new OnlineChatMember(member, data.isOnMic(member.getAccount()),
                member.getMemberType() == MemberType.ADMIN,
                member.getMemberType() == MemberType.CREATOR || data.isRoomOwner(member.getAccount())));
    }

    private static int rank(OnlineChatMember member) {
        if (member.isRoomOwer) {
            return 0;
        }
        if (member.isAdmin) {
            return 1;
        }
        return member.isOnMic ? 2 : 3;
    }

    private static List<OnlineChatMember> sort(List<OnlineChatMember> list) {
        // A stable sort keeps the order of arrival inside each group.
        Collections.sort(list, (a, b) -> Integer.compare(rank(a), rank(b)));
        return list;
    }
}
