/*
 * Lists the teams the user has joined so that one can be picked when inviting friends. initiate
 * builds the adapter and the refresh hook, and onResume loads the list each time the fragment
 * resumes. A tap on an item child asks the hosting SelectFriendActivity to show the invite dialog
 * for that team. The type argument is only stored and handed to the adapter.
 */
package cn.com.bralavan.hayo.team.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.RefreshListBindingBase;
import cn.com.bralavan.hayo.friend.view.SelectFriendActivity;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;
import cn.com.bralavan.hayo.team.adapter.TeamListAdapter;

import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

/**
 * 邀请好友:选择群Fragment
 */
@ActivityLayout(R.layout.fragment_team_list)
public class TeamListFragment extends BaseBindingFragment<RefreshListBindingBase> {

    /**
     * Read from the key_type argument in initiate; it defaults to 0 when the argument is absent.
     */
    private int type;
    private TeamListAdapter adapter;
    private TeamViewModel repository;
    /**
     * Set in onAttach only when the host is a SelectFriendActivity. Otherwise it stays null, and
     * item taps then do nothing.
     */
    private SelectFriendActivity selectFriendActivity;

    private void loadTeams() {
        repository.queryJoinedTeams().subscribe((list, e) -> {

            // Stops the pull-to-refresh spinner on both success and failure.
            mBinding.refreshLayout.setRefreshing(false);

            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                toast(e.getMessage());
            }

            // An empty or null result keeps the list already shown instead of clearing it.
            if (!ListUtils.isListEmpty(list)) {
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static TeamListFragment newInstance(int type) {
        TeamListFragment fragment = new TeamListFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("key_type", type);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void initiate() {
        if (getArguments() != null)
            type = getArguments().getInt("key_type", 0);

        repository = new TeamViewModel();
        adapter = new TeamListAdapter(getContext());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(adapter);

        adapter.setType(type);

        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            TeamInfo info = adapter.getItem(position);
            if (selectFriendActivity != null && info != null) {
                selectFriendActivity.showInviteDialog(info.getTid(), info.getIcon(), info.getName());
            }
        });

        // Pull to refresh runs the same query as onResume.
        mBinding.refreshLayout.setOnRefreshListener(() -> loadTeams());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof SelectFriendActivity) {
            this.selectFriendActivity = (SelectFriendActivity) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        loadTeams();
    }
}
