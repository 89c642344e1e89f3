/*
 * Shows the current room's member list under a header with member counts and a join or leave
 * control. initiate resets to page one, and loadMembers fetches pages of PAGE_SIZE from
 * MemberModel. The first page replaces the adapter data and stops the swipe spinner, and later
 * pages are appended. A full page advances pageIndex so the adapter's load-more asks for the next
 * one. Every successful load calls updateRoomStatus, which redraws the header from
 * AvRoomDataManager. The join and leave dialogs change the role, then call back into
 * updateRoomStatus and initiate.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RoomMemberAdapter;
import cn.com.bralavan.hayo.base.BaseFragment;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.MemberModel;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RoomMemberListFragment extends BaseFragment {

    private TextView tvMemberNum;
    private TextView tvMemberMaxNum;
    private TextView tvMemberEnter;
    private TextView tvUnJoin;
    private RelativeLayout rlMemberEnter;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RoomMemberAdapter adapter;
    private List<RoomMemberInfo> members;
    /**
     * Package-private so MemberListTopClickListener can read it on each click; null means top
     * clicks are ignored.
     */
    View.OnClickListener topClickListener;
    /**
     * Next page to request, counted from 1. It is reset to 1 by initiate and incremented only
     * after a full page loads.
     */
    private int pageIndex = 1;
    private final static int PAGE_SIZE = 20;


    public static RoomMemberListFragment newInstance() {
        Bundle args = new Bundle();
        RoomMemberListFragment fragment = new RoomMemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //加载房间成员列表 pageIndex=1 第一页
    private void loadMembers(final int pageIndex) {
        // Without a current room there is no uid to query, so only the matching spinner or
        // load-more state is closed.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            if (pageIndex == 1) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                adapter.loadMoreComplete();
            }
            return;
        }
        // Inside the callbacks, pageIndex is the parameter, meaning the page this request asked
        // for, and it shadows the field. The field changes only through
        // RoomMemberListFragment.this.
        MemberModel.get().getRoomMemberList(AvRoomDataManager.get().mCurrentRoomInfo.getUid(),
                pageIndex, PAGE_SIZE)
                .doOnError((Consumer<Throwable>) e -> {
                    if (pageIndex == 1) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        adapter.loadMoreFail();
                    }
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        ToastUtil.show(e.getMessage());
                    }
                })
                .doOnSuccess(list -> {
                    if (pageIndex == 1) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Header counts and role controls are redrawn on every successful page,
                    // including empty ones.
                    updateRoomStatus();
                    // An empty result leaves the adapter data and the field pageIndex unchanged;
                    // an empty later page ends load-more.
                    if (!ListUtils.isEmpty(list)) {
                        if (pageIndex > 1) {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.setNewData(list);
                        }
                        members = adapter.getData();
                        // Example: 20 items on page 1 move the field to 2 and keep load-more on.
                        // 13 items on page 2 are appended, leave the field at 2 and end load-more.
                        if (list.size() >= PAGE_SIZE) {
                            RoomMemberListFragment.this.pageIndex++;
                            adapter.setEnableLoadMore(true);
                        } else {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd(true);
                        }
                    } else if (pageIndex > 1) {
                        adapter.loadMoreEnd(true);
                    }
                }).subscribe();
    }

    //更新房间状态
     void updateRoomStatus() {
        // At 500 or more members the room's own maximum is shown; below that the displayed limit
        // is fixed at 1000. For example, a total of 320 shows 1000, while 650 shows getMaxNum().
        if (AvRoomDataManager.get().getTotalNum() >= 500L) {
            tvMemberMaxNum.setText(String.valueOf(AvRoomDataManager.get().getMaxNum()));
        } else {
            tvMemberMaxNum.setText(String.valueOf(1000));
        }
        tvMemberNum.setText(String.valueOf(AvRoomDataManager.get().getTotalNum()));
        // Role 4 shows a disabled pending button so the request cannot be resent. Any role other
        // than 2, 3 and 4 gets the enabled join button.
        if (AvRoomDataManager.get().getRoomRole() == 4) {//入会申请待审核
            rlMemberEnter.setVisibility(View.VISIBLE);
            tvUnJoin.setVisibility(View.GONE);
            tvMemberEnter.setEnabled(false);
            tvMemberEnter.setText(getString(R.string.pending));
        } else if (AvRoomDataManager.get().getRoomRole() == 3
                || AvRoomDataManager.get().getRoomRole() == 2) {//会员、管理员
            rlMemberEnter.setVisibility(View.GONE);
            tvUnJoin.setVisibility(View.VISIBLE);
        } else {
            rlMemberEnter.setVisibility(View.VISIBLE);
            tvUnJoin.setVisibility(View.GONE);
            tvMemberEnter.setEnabled(true);
            tvMemberEnter.setText(getString(R.string.join_the_room));
        }
    }

    //申请入会
    private void showJoinRoomDialog() {
        // JoinRoomDialogListener sets the pending role and reloads this fragment after the request
        // succeeds.
        getDialogManager().showExitRoomDialog(mContext,
                getString(R.string.notice),
                getString(R.string.room_member_will_join_tip),
                getString(R.string.ok),
                getString(R.string.cancel),
                true,
                true,
                new JoinRoomDialogListener(this));

    }


    @Override
    public void initiate() {
        // Resetting paging makes a refresh or role change reload from the first page, which
        // replaces the data rather than appending to it.
        pageIndex = 1;
        loadMembers(pageIndex);

    }


    @Override
    public void onFindViews() {
        super.onFindViews();
        tvMemberNum = mView.findViewById(R.id.tv_member_num);
        tvMemberMaxNum = mView.findViewById(R.id.tv_member_max_num);
        tvMemberEnter = mView.findViewById(R.id.tv_member_enter);
        recyclerView = mView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        tvUnJoin = mView.findViewById(R.id.tv_unJoin);
        rlMemberEnter = mView.findViewById(R.id.rl_member_enter);
        members = new ArrayList<>();
        adapter = new RoomMemberAdapter(R.layout.item_member_dialog, members, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The adapter shows this whenever its data is empty, including before the first page
        // arrives.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_no_data_large_iv, null, false);
        ImageView iv = emptyView.findViewById(R.id.no_data_icon);
        iv.setImageResource(R.mipmap.ic_list_no_data);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        // The dialog's top area delegates to whatever listener setTopClickListener stored.
        mView.findViewById(R.id.v_dialog_top).setOnClickListener(new MemberListTopClickListener(this));
        tvMemberEnter.setOnClickListener(view -> {
            showJoinRoomDialog();
        });
        tvUnJoin.setOnClickListener(view -> {
            // Admins see the quit-admin prompt and everyone else sees the leave prompt.
            // QuitRoleConfirmListener checks the role again when OK is pressed.
            int memberLabel;
            if (AvRoomDataManager.get().getRoomRole() == 2) {
                memberLabel = R.string.room_member_will_quitManager_tip;
            } else {
                memberLabel = R.string.room_member_will_unjoin_tip;
            }
            SpannableString sp = new SpannableString(getString(memberLabel));
            getDialogManager().showFourTextDialogCancelable(getString(R.string.notice),
                    sp, getString(R.string.ok), getString(R.string.cancel), true,
                    new QuitRoleConfirmListener(this));
        });
        swipeRefreshLayout.setOnRefreshListener(() -> initiate());
        // pageIndex 已在上一页加载成功时指向下一页
        adapter.setOnLoadMoreListener(() -> {
            loadMembers(pageIndex);
        }, recyclerView);
    }

    /**
     * Passing null makes top-area clicks do nothing.
     */
    public void setTopClickListener(View.OnClickListener listener) {
        this.topClickListener = listener;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_menber_list;
    }
}
