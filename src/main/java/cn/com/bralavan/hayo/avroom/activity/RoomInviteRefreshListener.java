/*
 * Handles pull-to-refresh and load-more for RoomInviteActivity's member list. Without network,
 * both end the layout's indicator at once. Otherwise refresh delegates to the activity, and
 * load-more pages from the last listed member's enter time.
 */
package cn.com.bralavan.hayo.avroom.activity;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

class RoomInviteRefreshListener implements OnRefreshLoadMoreListener {
    final RoomInviteActivity activity;

    RoomInviteRefreshListener(RoomInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (!NetworkUtil.isNetAvailable(activity)) {
            activity.refreshLayout.finishRefresh();
            return;
        }

        activity.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (!NetworkUtil.isNetAvailable(activity)) {
            activity.refreshLayout.finishLoadMore();
            return;
        }

        List<ChatRoomMember> memberList = activity.adapter.getMembers();
        // An empty list has no cursor to page from, so load-more just stops.
        if (ListUtils.isEmpty(memberList)) {
            activity.refreshLayout.finishLoadMore();
            return;
        }

        // The last member's enter time is the cursor. For example, with 20 members, item 19's
        // enter time is passed to loadMembers.
        ChatRoomMember last = memberList.get(memberList.size() - 1);
        long time = last.getEnterTime();
        activity.loadMembers(time);
    }
}
