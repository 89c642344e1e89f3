/*
 * Shows the room's half-hour ranking list above a summary row, on a page with two tabs. Opening
 * the page starts a refresh. loadRankList checks the network and asks the presenter, which answers
 * through showRankList and showMeRank. Tab clicks and taps on the top strip go to listeners set by
 * the host. Tapping a list row or the summary row dismisses the page before a user card opens. The
 * room owner's uid comes from the arguments that newInstance builds.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RoomRankHalfHourListAdapter;
import cn.com.bralavan.hayo.avroom.presenter.RoomRankHalfHourPresenter;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourMeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;
import com.dratavan.xchat_android_library.base.annotation.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(RoomRankHalfHourPresenter.class)
public class RoomRankHalfHourFragment extends BaseMvpFragment<RoomRankView, RoomRankHalfHourPresenter>
        implements RoomRankView, View.OnClickListener {

    /**
     * Package-visible so the view binder can assign them; they stay null until onFindViews runs.
     */
    TextView mHalfHourTab;
    TextView mInsideRoomTab;
    LinearLayout mMineInfoLayout;
    TextView mMineRanking;
    ImageView ivNumber;
    CircleImageView mMineAvatar;
    TextView mMineTitle;
    TextView tvRoomId;
    LinearLayout llNumberOne;
    LinearLayout llToLast;
    TextView tvToLast;
    TextView tvLabelTo;
    RecyclerView mRoomRankRecycler;
    SmartRefreshLayout mRefreshLayout;

    private RoomRankHalfHourListAdapter adapter;
    private DismissListener dismissListener;
    private RankPageSelectListener tabListener;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private long roomOwnerUid;

    /**
     * The uid is stored under "room_owner_uid" and read back in onAttach.
     */
    public static RoomRankHalfHourFragment newInstance(long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("room_owner_uid", uid);
        RoomRankHalfHourFragment fragment = new RoomRankHalfHourFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_rank_half_hour;
    }

    @Override
    public void onFindViews() {
        // onSetListener and initiate dereference the bound views, so binding has to happen before
        // them.
        ButterKnife.bind(this, mView);
    }

    @Override
    public void onSetListener() {
        mHalfHourTab.setOnClickListener(this);
        mInsideRoomTab.setOnClickListener(this);
        // The top strip is looked up here because it is not one of the bound fields.
        mView.findViewById(R.id.v_dialog_top).setOnClickListener(this);
    }

    @Override
    public void initiate() {
        adapter = new RoomRankHalfHourListAdapter();
        mRoomRankRecycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRoomRankRecycler.setLayoutManager(layoutManager);
        mRoomRankRecycler.setHasFixedSize(true);
        mRoomRankRecycler.setNestedScrollingEnabled(false);
        // The lambda's adapter parameter shadows the field, hence this.adapter; a row whose uid is
        // 0 opens no card.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RoomRankHalfHourRankInfo info = this.adapter.getItem(position);
            if (info != null && info.getUid() != 0) {
                openUserCard(info.getUid());
            }
        });
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new RankRefreshListener(this));
        // Starts a refresh after 100 ms, which fires RankRefreshListener; load-more is off because
        // the rank arrives as one page.
        mRefreshLayout.autoRefresh(100);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            roomOwnerUid = getArguments().getLong("room_owner_uid");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Index 0 is the half-hour tab and 1 the in-room tab; what each index opens is up to
            // tabListener.
            case R.id.tv_room_rank_half_hour_tab:
                switchTab(0);
                break;
            case R.id.tv_room_rank_in_room_tab:
                switchTab(1);
                break;
            case R.id.v_dialog_top:
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                break;
            default:
        }
    }

    @Override
    public void showRankList(List<RoomRankHalfHourRankInfo> list) {
        // A null list becomes an empty one, so the adapter is never handed null; a non-null list
        // is passed on as the same object.
        List<RoomRankHalfHourRankInfo> results = new ArrayList<>();
        if (list != null)
            results = list;

        adapter.setNewData(results);
    }

    /**
     * Intentionally empty hook; showLoadingView calls it with null.
     */
    public void onRankListChanged(List<RoomRankHalfHourRankInfo> list) {
    }

    @Override
    public void showMeRank(RoomRankHalfHourMeInfo info) {
        // Ends the refresh spinner on every path, including the null case that showLoadingView
        // sends.
        mRefreshLayout.finishRefresh();
        // Null clears the summary: rank, badge and labels are hidden and the title and id blanked,
        // while the avatar and click listener keep earlier values.
        if (info == null) {
            mMineRanking.setVisibility(View.GONE);
            ivNumber.setVisibility(View.GONE);
            llNumberOne.setVisibility(View.GONE);
            llToLast.setVisibility(View.GONE);
            mMineTitle.setText("");
            tvRoomId.setText("");
        } else {
            // Tapping the summary row opens the room owner's card from the arguments, not a uid
            // from info.
            mMineInfoLayout.setOnClickListener(v -> openUserCard(roomOwnerUid));
            ImageLoader.loadUserHeadSized100(mContext, info.getAvatar(), mMineAvatar, true);
            mMineTitle.setText(info.getRoomTitle());
            tvRoomId.setText("ID:" + info.getErbanNo());
            tvToLast.setText(RankUtils.formatCount(info.getTotalNum()));
            llToLast.setVisibility(View.VISIBLE);
            // A seqNo of 0 means the room is not ranked: the count and badge are hidden, and the
            // "not on the list" label is shown at 14 sp.
            if (info.getSeqNo() == 0) {
                llNumberOne.setVisibility(View.GONE);
                mMineRanking.setVisibility(View.VISIBLE);
                mMineRanking.setText("");
                tvToLast.setVisibility(View.GONE);
                tvLabelTo.setVisibility(View.VISIBLE);
                tvLabelTo.setText(R.string.not_on_the_list);
                tvLabelTo.setTextSize(14);
                ivNumber.setVisibility(View.GONE);
            } else {
                tvLabelTo.setVisibility(View.GONE);
                tvToLast.setVisibility(View.VISIBLE);
                // A return of 0 means there is no icon for that rank, so the number is shown as
                // text; for example, seqNo 15 with res 0 shows "15".
                int res = RankUtils.getRankIcon(info.getSeqNo());
                if (res != 0) {
                    ivNumber.setVisibility(View.VISIBLE);
                    mMineRanking.setVisibility(View.GONE);
                    ivNumber.setImageResource(res);
                } else {
                    ivNumber.setVisibility(View.GONE);
                    mMineRanking.setVisibility(View.VISIBLE);
                    mMineRanking.setText(String.valueOf(info.getSeqNo()));
                }
            }
        }
    }

    /**
     * The page is dismissed first so the user card is not left behind it.
     */
    private void openUserCard(long uid) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        ActivityNavigator.startUserInfo(mContext, uid);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setTabListener(RankPageSelectListener tabListener) {
        this.tabListener = tabListener;
    }

    final void loadRankList() {
        // Offline, no presenter callback will arrive, so the spinner is ended here.
        if (!NetworkUtil.isNetAvailable(mContext)) {
            showNetworkErr();
            mRefreshLayout.finishRefresh();
        } else {
            showLoading();
            getMvpPresenter().loadHalfHourRank();
        }
    }

    private void switchTab(int index) {
        if (tabListener != null) {
            tabListener.onSelected(index);
        }
    }

    /**
     * Resets the page to empty: finishes the refresh, clears the summary and hands the adapter an
     * empty list.
     */
    @Override
    public void showLoadingView() {
        mRefreshLayout.finishRefresh();
        showMeRank(null);
        onRankListChanged(null);
        showRankList(null);
    }
}
