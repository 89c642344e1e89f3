/*
 * Shows a pageable list of family members who are not yet in a team and lets the user tick
 * members, keeping the ticked set in selectedMembers across pages and across the search screen.
 * init reads a team id or an earlier selection from the intent, wires the adapter and the refresh
 * listener, then loads page 1. loadData drops the current user, marks already-selected rows, and
 * either replaces or appends adapter data depending on pageIndex. Results from
 * AddMemberSearchActivity come back through onActivityResult and are replayed through onSelect and
 * onUnselect, and the confirm button returns the whole selection as EXTRA_SELECTED_MEMBER.
 */
package cn.com.bralavan.hayo.team.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.ActivityAddTeamMemberBinding;
import cn.com.bralavan.hayo.viewmodel.team.FamilyMemberViewModel;
import cn.com.bralavan.hayo.team.adapter.AddTeamMemberAdapter;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ActivityLayout(R.layout.activity_add_team_member)
public class AddMemberActivity extends BaseBindingActivity<ActivityAddTeamMemberBinding> implements AddTeamMemberAdapter.OnMemberSelectListener {

    private FamilyMemberViewModel familyMemberModel;

    private String teamId; //需要添加成员的群id

    /**
     * Next page to request; it starts at 1, is reset by refreshData, and is advanced after every
     * successful response, including an empty one.
     */
    private int pageIndex = 1;

    /**
     * Package-private so AddMemberRefreshListener can check whether any rows are loaded before it
     * pages.
     */
    AddTeamMemberAdapter memberAdapter;

    private ArrayList<FamilyMemberInfo> selectedMembers = new ArrayList<>(); //选中的所有成员


    /**
     * Opens the picker for an existing team; the result comes back to the calling activity with
     * request code 100.
     */
    public static void start(Activity activity, String teamId) {
        Intent intent = new Intent(activity, AddMemberActivity.class);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Opens the picker with no team id, seeding it with members already chosen so they show as
     * ticked.
     */
    public static void startWithSelection(Activity activity, ArrayList<FamilyMemberInfo> selectedMembers) {
        Intent intent = new Intent(activity, AddMemberActivity.class);
        intent.putExtra("EXTRA_SELECTED_MEMBER", selectedMembers);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.family_member_list));
        if (this.getIntent() != null) {
            teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
            ArrayList<FamilyMemberInfo> selectedMembers = (ArrayList<FamilyMemberInfo>) getIntent().getSerializableExtra("EXTRA_SELECTED_MEMBER");
            //用于处理新建群聊时点击“添加成员”需要虚悬之前已选的成员
            if (selectedMembers != null) {
                // Replaces the empty default list, so later ticks add to the caller's earlier
                // choice.
                this.selectedMembers = selectedMembers;
            }
        }
        familyMemberModel = new FamilyMemberViewModel();
        memberAdapter = new AddTeamMemberAdapter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(memberAdapter);
        memberAdapter.setOnMemberSelectListener(this);
        mBinding.setClickListener(this);



        showLoading();
        mBinding.refreshLayout.setEnableLoadMore(true);
        // The listener reads memberAdapter and calls refreshData or loadData, so it is attached
        // only after the adapter exists.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new AddMemberRefreshListener(this));
        refreshData();
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(new AddMemberLeftClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one AddMemberSearchActivity.start uses; the returned list holds
        // the search rows with their current isSelect flags.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ArrayList<FamilyMemberInfo> memberInfos = (ArrayList<FamilyMemberInfo>) data.getSerializableExtra("EXTRA_SEARCH_MEMBER");
            // Each returned row is replayed: ticked rows are added if their uid is not yet
            // selected, and unticked rows are removed. For example, a member ticked and then
            // unticked during the search comes back with isSelect false and is removed from
            // selectedMembers if it was there.
            for (FamilyMemberInfo memberInfo : memberInfos) {
                if (memberInfo.isSelect()) {
                    onSelect(memberInfo);
                } else {
                    onUnselect(memberInfo);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                Intent intent = new Intent();
                // The live selection list is returned; CreateTeamMessageActivity reads it under
                // the same key.
                intent.putExtra("EXTRA_SELECTED_MEMBER", selectedMembers);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_search:
                // The current selection goes along so the search results can show which members
                // are already ticked.
                AddMemberSearchActivity.start(this, teamId, selectedMembers);
                break;
        }

    }

    /**
     * Setting pageIndex back to 1 makes loadData replace the adapter contents instead of appending
     * to them.
     */
    final void refreshData() {
        pageIndex = 1;
        loadData();
    }

    final void loadData() {
        // The keyword is null here, so the request pages through the family members who are not in
        // the team without filtering.
        familyMemberModel.getNotInTeamMembers(teamId, null, pageIndex).compose(bindToLifecycle()).subscribe((familymember, throwable) -> {
            if (throwable != null) {
                throwable.printStackTrace();
                toast(throwable.getMessage());
                // On failure pageIndex is left unchanged, so the next pull retries the same page;
                // only the matching refresh or load-more indicator is stopped.
                if (pageIndex == 1) {
                    hideStatus();
                    mBinding.refreshLayout.finishRefresh();
                } else {
                    mBinding.refreshLayout.finishLoadMore();
                }
                return;
            }
            mBinding.tvMemberCount.setText(getString(R.string.family_member_label2, String.valueOf(familymember.getCount())));
            List<FamilyMemberInfo> members = familymember.getMembers();
            if (!ListUtils.isListEmpty(members)) {
                Iterator<FamilyMemberInfo> iterator = members.iterator();
                while (iterator.hasNext()) {
                    FamilyMemberInfo member = iterator.next();
                    // The signed-in user is removed from the page, so they cannot add themselves.
                    if (member.getUid() == AuthModel.get().getCurrentUid()) {
                        iterator.remove();
                    }
                    // Rows whose uid is already in selectedMembers are shown ticked, which keeps
                    // ticks in place across pages and refreshes.
                    if (isSelected(member)) {
                        member.setSelect(true);
                    }
                }
                hideStatus();
                if (pageIndex == 1) {
                    memberAdapter.setNewData(members);
                    mBinding.refreshLayout.finishRefresh();
                } else {
                    memberAdapter.addData(members);
                    mBinding.refreshLayout.finishLoadMore();
                }
            } else {
                finishLoadState();
            }
            // Advanced even after an empty page, so after page 3 comes back empty the next
            // load-more asks for page 4.
            pageIndex++;
        });
    }

    /**
     * Matches by uid, so a member object from a new page counts as selected when an earlier object
     * with the same uid is in the list.
     */
    private boolean isSelected(FamilyMemberInfo member) {
        if (this.selectedMembers != null) {
            for (FamilyMemberInfo selectedMember : this.selectedMembers) {
                if (selectedMember.getUid() == member.getUid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An empty first page shows the no-data hint; an empty later page only stops the load-more
     * indicator and keeps the rows already shown.
     */
    private void finishLoadState() {
        if (pageIndex == 1) {
            showNoData(getString(R.string.all_members_of_the_family_hint));
            mBinding.refreshLayout.finishRefresh();
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onUnselect(FamilyMemberInfo member) {
        // Set only when the member was actually in the selection, so unselecting an unknown member
        // leaves both the list and the adapter untouched.
        boolean needUpdate = false;
        if (this.selectedMembers != null) {
            for (int i = 0; i < this.selectedMembers.size(); i++) {
                if (this.selectedMembers.get(i).getUid() == member.getUid()) {
                    // Only the first entry with this uid is removed; onSelect never adds a uid
                    // that is already present.
                    this.selectedMembers.remove(i);
                    needUpdate = true;
                    break;
                }
            }
        }
        if (needUpdate) {
            for (int i = 0; i < memberAdapter.getData().size(); i++) {
                if (memberAdapter.getData().get(i).getUid() == member.getUid()) {
                    memberAdapter.getData().get(i).setSelect(false);
                    memberAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onSelect(FamilyMemberInfo member) {
        // A uid that is already selected is ignored, so repeated callbacks never create
        // duplicates.
        if (!isSelected(member)) {
            if (this.selectedMembers != null) {
                selectedMembers.add(member);
                // The adapter row is ticked as well if the member is on a loaded page; members
                // coming from the search screen that are not loaded here are only added to the
                // list.
                for (int i = 0; i < memberAdapter.getData().size(); i++) {
                    if (memberAdapter.getData().get(i).getUid() == member.getUid()) {
                        memberAdapter.getData().get(i).setSelect(true);
                        memberAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

}
