/*
 * Lists the current room's pending members page by page and lets the owner allow or deny each one.
 * loadMembers requests a page for the current room's uid and either replaces the rows (page 1) or
 * appends them, advancing pageIndex only after a full page. Pull-to-refresh reruns initiate from
 * page 1, and the adapter's load-more asks for pageIndex. The allow and deny actions call
 * MemberModel, update the row's status in place and set MemberModel's refresh-member-list flag.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RoomMemberAdapter;
import cn.com.bralavan.hayo.base.BaseFragment;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.member.MemberModel;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 待审核用户
 */

public class OwnerMemberListFragment extends BaseFragment {

    private TextView tipView;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefresh;

    private RoomMemberAdapter memberAdapter;

    private List<RoomMemberInfo> memberList;

    /**
     * Next page to request; starts at 1 and moves on only when a page comes back full.
     */
    private int pageIndex = 1;

    public OwnerMemberListFragment() {
    }

    public static OwnerMemberListFragment newInstance() {
        Bundle bundle = new Bundle();
        OwnerMemberListFragment fragment = new OwnerMemberListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initiate() {
        // Resetting here makes pull-to-refresh, which calls initiate, start over from the first
        // page.
        pageIndex = 1;
        loadMembers(pageIndex);
        // Clears MemberModel's pending-list refresh flag once this load has been started.
        MemberModel.get().setRefreshPendingList(false);
    }

    private void loadMembers(int pageNum) {
        // Without a current room no request is made and neither callback below runs.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        // The 20 sent with the page number is also the row count below which a page counts as the
        // last. Example: page 1 returns 20 rows, so pageIndex becomes 2 and load-more stays on;
        // page 2 then returns 7, which are appended, and load-more ends.
        MemberModel.get()
                .getRoomMemberPendingList(AvRoomDataManager.get().mCurrentRoomInfo.getUid(), pageNum, 20)
                .doOnError(throwable -> {
                    // Only a first-page load stops the swipe spinner; later pages come from the
                    // adapter's load-more.
                    if (pageNum == 1) {
                        swipeRefresh.setRefreshing(false);
                    }
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                })
                .doOnSuccess((ServiceResult<List<RoomMemberInfo>> res) -> {
                    if (pageNum == 1) {
                        swipeRefresh.setRefreshing(false);
                    }
                    if (res != null && res.isSuccess()) {
                        List<RoomMemberInfo> data = res.getData();
                        // An empty later page ends load-more, and an empty first page clears the
                        // rows.
                        if (!ListUtils.isListEmpty(data)) {
                            if (pageNum > 1) {
                                memberAdapter.addData(data);
                                memberAdapter.loadMoreComplete();
                            } else {
                                memberAdapter.setNewData(data);
                            }
                            // Keeps memberList pointing at the adapter's own list after setNewData
                            // or addData.
                            memberList = memberAdapter.getData();
                            // A full page means more may follow, so the next index is prepared; a
                            // short page disables load-more and marks the end.
                            if (data.size() >= 20) {
                                pageIndex++;
                                memberAdapter.setEnableLoadMore(true);
                            } else {
                                memberAdapter.setEnableLoadMore(false);
                                memberAdapter.loadMoreEnd(true);
                            }
                        } else if (pageNum > 1) {
                            memberAdapter.loadMoreEnd(true);
                        } else {
                            memberAdapter.setNewData(data);
                            memberList = memberAdapter.getData();
                        }
                    } else if (res != null) {
                        toast(res.getErrorMessage());
                    }
                })
                .subscribe();
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        tipView = mView.findViewById(R.id.tv_tip);
        recyclerView = mView.findViewById(R.id.recyclerView);
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);

        tipView.setVisibility(View.GONE);
        memberList = new ArrayList<>();
        // Built on the empty memberList, so the empty view set below shows until the first page
        // arrives.
        memberAdapter = new RoomMemberAdapter(R.layout.item_member_dialog, memberList, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(memberAdapter);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_no_data_large_iv, null, false);
        ((ImageView) view.findViewById(R.id.no_data_icon)).setImageResource(R.mipmap.ic_list_no_data);
        memberAdapter.setEmptyView(view);
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
        // Refreshing reruns initiate, resetting pageIndex to 1 and reloading the first page.
        swipeRefresh.setOnRefreshListener(this::initiate);
        memberAdapter.setOnLoadMoreListener(() -> {
            // Requests whatever pageIndex the last full page left, for example 2 after one full
            // first page.
            loadMembers(pageIndex);
        }, recyclerView);
        // isAllow chooses between allowing and denying the member identified by
        // info.getMemberUid().
        memberAdapter.setActionListener((position, info, isAllow) -> {
            if (isAllow) {
                MemberModel.get()
                        .allowSomeoneJoinTheRoom(info.getMemberUid())
                        .doOnError(throwable -> {
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                toast(throwable.getMessage());
                            }
                        })
                        .doOnSuccess(msg -> {
                            // The position is checked against the current list because a refresh
                            // may have replaced the rows while the request was running; an
                            // out-of-range position skips the update, but the message is still
                            // shown.
                            if (position >= 0 && position < memberAdapter.getData().size()) {
                                // Status 2 is written on allow and 3 on deny; the flag set
                                // afterwards tells MemberModel the member list needs refreshing.
                                memberAdapter.getData().get(position).setMemberStatus(2);
                                memberAdapter.notifyDataSetChanged();
                                MemberModel.get().setRefreshMemberList(true);
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                toast(msg);
                            }
                        })
                        .subscribe();
            } else {
                MemberModel.get()
                        .denySomeoneJoinTheRoom(info.getMemberUid())
                        .doOnError(throwable -> {
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                toast(throwable.getMessage());
                            }
                        })
                        .doOnSuccess(msg -> {
                            // Same bounds check as the allow branch, here writing status 3.
                            if (position >= 0 && position < memberAdapter.getData().size()) {
                                memberAdapter.getData().get(position).setMemberStatus(3);
                                memberAdapter.notifyDataSetChanged();
                                MemberModel.get().setRefreshMemberList(true);
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                toast(msg);
                            }
                        })
                        .subscribe();
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_owner_member_list;
    }
}
