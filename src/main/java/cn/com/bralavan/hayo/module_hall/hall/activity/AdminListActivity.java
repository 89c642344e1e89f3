/*
 * Shows the current hall managers in a swipe-refreshable list. Its title action, AdminAddAction,
 * leads on to adding managers. The presenter's loadManagers runs on every onResume, so the list is
 * fetched again whenever the screen returns to the front, for example after an edit on another
 * screen. Results come back through showMembers, and showHallTitle shows the empty state.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.hall.view.HallMemberView;
import cn.com.bralavan.hayo.module_hall.hall.adapter.GroupMemberListAdapter;
import cn.com.bralavan.hayo.module_hall.hall.presenter.AdminListPresenter;

import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_library.base.factory.PresenterBinding;

import java.util.ArrayList;
import java.util.List;

@PresenterBinding(AdminListPresenter.class)
public class AdminListActivity extends BaseMvpActivity<HallMemberView, AdminListPresenter> implements HallMemberView {

    SwipeRefreshLayout srlGroup;
    RecyclerView recyclerView;
    GroupMemberListAdapter memberAdapter;
    private List<MemberInfo> members = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, AdminListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showHallTitle(String str) {
        hideStatus();
        showNoData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_list);
        // This has to come before the lines that touch srlGroup and recyclerView.
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.executive_setting));
        setupTitleActions();
        srlGroup.setOnRefreshListener(new AdminListRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new GroupMemberListAdapter(this, null);
        // Mode 2 is used here, where AdminAddActivity uses mode 3, so the same adapter lays out
        // rows differently on each screen.
        memberAdapter.setMode(2);
        memberAdapter.setOnItemChildClickListener(new AdminListItemClickListener(this));
        recyclerView.setAdapter(memberAdapter);
    }

    private void setupTitleActions() {
        mTitleBar.addAction(new AdminAddAction(this, R.drawable.ic_admin_add));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMvpPresenter().loadManagers();
    }

    @Override
    public void showMembers(List<MemberInfo> list) {
        srlGroup.setRefreshing(false);
        hideStatus();
        memberAdapter.setNewData(list);
        memberAdapter.notifyDataSetChanged();
    }
}
