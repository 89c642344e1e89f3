/*
 * Shows the room owner a paged list of the current room's members, with pull-to-refresh, load-more
 * and per-member actions. initiate resets to page 1 and calls loadMembers, which requests 20
 * members at a time for the current room's uid. Page 1 replaces the adapter data and later pages
 * are appended. The page field advances only after a full page arrives, so the load-more listener
 * always asks for the next unread page. Tapping a row opens a confirm dialog whose listener is
 * given this fragment, the member uid and the adapter position. kickOutMember and setRoomManager
 * run the kick and admin-removal requests.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RoomMemberAdapter;
import cn.com.bralavan.hayo.base.BaseFragment;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.member.MemberModel;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 房主查看的房间成员列表
 */
public class OwnerRoomMemberListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Next page number to request: 1 after initiate, raised by one only when a loaded page holds a
     * full 20 rows.
     */
    private int page = 1;
    private TextView tipView;
    RoomMemberAdapter adapter;
    /**
     * Starts as the list handed to the adapter, and is re-pointed to adapter.getData() after each
     * successful load.
     */
    private List<RoomMemberInfo> memberList;
    private SwipeRefreshLayout swipeRefresh;


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_owner_member_list;
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        tipView = mView.findViewById(R.id.tv_tip);
        recyclerView = mView.findViewById(R.id.recyclerView);
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        memberList = new ArrayList<>();
        adapter = new RoomMemberAdapter(R.layout.item_member_dialog, memberList, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The inflated layout is shown by the adapter in place of rows whenever its data is empty,
        // including after an empty first page.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_no_data_large_iv, null, false);
        ImageView imageView=view.findViewById(R.id.no_data_icon);
        imageView.setImageResource(R.mipmap.ic_list_no_data);
        adapter.setEmptyView(view);
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        // A pull-to-refresh reruns initiate, so the list restarts from page 1 rather than
        // appending.
        swipeRefresh.setOnRefreshListener(this::initiate);
        // Admins get a confirm dialog to remove their admin role; everyone else gets a confirm
        // dialog to kick them from the room. The adapter position is passed on to the confirm
        // listeners.
        adapter.setItemClickListener((position, m) -> {
            if (m == null) return;
            final long uid = m.getMemberUid();
            if (AvRoomDataManager.get() != null && AvRoomDataManager.get().isRoomAdmin(String.valueOf(uid))) {
                SpannableString spannableString = new SpannableString(getString(R.string.tip_remove_admin));
                getDialogManager().showOkCancelDialog(getString(R.string.notice), spannableString,
                        getString(R.string.ok), getString(R.string.cancel), true, new MemberActionConfirmListener(this, uid, position));
            } else {
                SpannableString spannableString = new SpannableString(getString(R.string.room_member_will_remove_tip));
                getDialogManager().showOkCancelDialog(getString(R.string.notice), spannableString,
                        getString(R.string.ok), getString(R.string.cancel), true, new MemberKickConfirmListener(this, uid, position));
            }

        });
        // page already points to the next page after a full page was loaded
        adapter.setOnLoadMoreListener(() -> {
            loadMembers(page);
        }, recyclerView);

    }

    @Override
    public void initiate() {
        page = 1;
        loadMembers(page);
        // Clears MemberModel's refresh-member-list flag once a fresh load has been started.
        MemberModel.get().setRefreshMemberList(false);
    }

    /**
     * The page parameter shadows the field: the lambdas below test the page that was requested,
     * while the increment writes the field through OwnerRoomMemberListFragment.this.
     */
    private void loadMembers(int page) {
        // Called with no current room, this shows a toast and stops the refresh spinner, so the
        // list stays as it was.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        if (roomInfo == null) {
            swipeRefresh.setRefreshing(false);
            ToastUtil.show(R.string.room_info_null);
        } else {
            final int pageSize = 20;
            MemberModel.get().getRoomMemberList(roomInfo.getUid(), page, pageSize)
                    .doOnError((Consumer<Throwable>) throwable -> {
                        // Only a page-1 load is started by the swipe gesture, so only that load
                        // stops the refresh spinner; later pages come from load-more.
                        if (page == 1) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            ToastUtil.show(throwable.getMessage());
                        }
                    })
                    .doOnSuccess(r -> {
                        if (page == 1) {
                            swipeRefresh.setRefreshing(false);
                        }
                        updateMemberCount();
                        // An empty page 1 clears the list; an empty later page ends load-more.
                        if (!ListUtils.isListEmpty(r)) {
                            if (page > 1) {
                                adapter.addData(r);
                                adapter.loadMoreComplete();
                            } else {
                                adapter.setNewData(r);
                            }
                            memberList = adapter.getData();
                            // Example: page 1 returns 20 rows, so the field becomes 2 and
                            // load-more stays on. Page 2 then returns 7 rows, which are appended;
                            // load-more is turned off and its end state is shown.
                            if (r.size() >= pageSize) {
                                ++OwnerRoomMemberListFragment.this.page;
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreEnd(true);
                            }
                        } else if (page > 1) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.setNewData(r);
                            memberList = adapter.getData();
                        }
                    }).subscribe(r -> {
                    }, throwable -> {
                    });
        }
    }

    public static OwnerRoomMemberListFragment newInstance() {
        // The fragment takes no arguments; an empty Bundle is still set.
        Bundle args = new Bundle();
        OwnerRoomMemberListFragment fragment = new OwnerRoomMemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateMemberCount() {
        // Below 500 online the count is shown against a fixed 1000. Example: 320 online shows
        // "320/1000", while 600 online with a max of 800 shows "600/800".
        if (AvRoomDataManager.get().getTotalNum() >= 500L)//如果超过一半改变显示在线人数方式
            tipView.setText(String.valueOf(AvRoomDataManager.get().getTotalNum())+"/"+AvRoomDataManager.get().getMaxNum());
        else
            tipView.setText(String.valueOf(AvRoomDataManager.get().getTotalNum())+"/1000");



    }


    /**
     * 踢出房间
     */
    public void kickOutMember(long uid, int position) {
        // The row to drop is found by uid, not by the position argument, so the match holds even
        // if the list shifted after the dialog opened.
        MemberModel.get().kickOutSomeoneFormRoom(uid)
                .doOnSuccess(msg -> {
                    // Removes the row of the kicked member, then redraws the whole list.
                    if (adapter != null && !ListUtils.isListEmpty(adapter.getData())) {
                        List<RoomMemberInfo> data = adapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            // Null entries are skipped. Only the first row with a matching uid is
                            // removed, and the loop stops there because removing an entry shifts
                            // later indexes.
                            if (data.get(i) != null && data.get(i).getMemberUid() == uid) {
                                data.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // This pending-list flag is cleared only when the adapter held rows; with
                        // an empty list only the toast runs.
                        MemberModel.get().setRefreshPendingList(false);
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        toast(msg);
                    }
                })
                .doOnError((Consumer<Throwable>) throwable -> {
                    // A server message is toasted on failure just as on success; an empty message
                    // shows nothing.
                    if (throwable != null) {
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            toast(throwable.getMessage());
                        }

                    }
                })
                .subscribe(msg -> {
                }, throwable -> {
                });
    }


    /**
     * 取消房管
     */
    public void setRoomManager(long uid, int position) {
        // Admin removal is keyed by the room id, whereas loadMembers queries members by the room's
        // uid.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        if (roomInfo == null) {
            ToastUtil.show(R.string.room_info_null);
            return;
        } else {

            // The false flag is sent to the server with the member uid, and the result is handled
            // by an AdminRemoveCallback that holds this fragment.
            ManagerModel.get().markManager2(String.valueOf(roomInfo.getRoomId()), String.valueOf(uid), false, new AdminRemoveCallback(this));
        }
    }


}
