package cn.com.bralavan.hayo.avroom.activity;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.d;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

class RoomInviteRefreshListener implements d {
    final RoomInviteActivity activity;

    RoomInviteRefreshListener(RoomInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h refreshlayout) {
        // When offline, this returns at once without loading.
        if (!NetworkUtil.isNetAvailable(activity)) {
            activity.refreshLayout.k();
            return;
        }

        activity.refresh();
    }

    @Override
    public void b(h refreshlayout) {
        if (!NetworkUtil.isNetAvailable(activity)) {
            activity.refreshLayout.j();
            return;
        }

        List<ChatRoomMember> memberList = activity.adapter.getMembers();
        // An empty list gives no last item to page from, so it stops.
        if (ListUtils.isEmpty(memberList)) {
            activity.refreshLayout.j();
            return;
        }

        // The last member's enter time is the cursor for the next page, so the list order must
        // match the loading order.
        ChatRoomMember last = memberList.get(memberList.size() - 1);
        long time = last.getEnterTime();
        activity.loadMembers(time);
    }
}
