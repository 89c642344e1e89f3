/*
 * Searches one team's members by a typed term and shows the matches in the same member adapter the
 * full list uses, with the same remove, manager and mute actions. A search starts from the
 * keyboard's search or Enter key or from the search button. searchMembers rejects empty input;
 * otherwise it requests the first result page and replaces the list. Remove, manager changes and
 * muting go through confirm dialogs. Unmuting calls setMemberDisabled directly, which updates the
 * row and the cached team's disabledCount.
 */
package cn.com.bralavan.hayo.team.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.TeamMemberSearchBinding;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;
import cn.com.bralavan.hayo.team.adapter.TeamMemberListAdapter;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

@ActivityLayout(R.layout.activity_team_member_search_list)
public class TeamMemberSearchListActivity extends BaseBindingActivity<TeamMemberSearchBinding>
        implements TeamMemberListAdapter.OnMemberActionListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Holds the EXTRA_ID extra and is used only as the key into the team cache; the member list
     * screen puts the team's tid there.
     */
    private String teamId;
    private int operationType;
    TeamMemberListAdapter adapter;
    TeamViewModel teamRepo;
    TeamInfo teamInfo;

    private TextWatcher searchWatcher = new SearchTextWatcher(this);

    // returns true when the input is empty and no search was started
    private boolean searchMembers(String content) {
        // Empty input shows a toast and starts no request, so the keyboard stays open for typing.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.please_enter_search_content, Toast.LENGTH_SHORT).show();
            return true;
        }

        this.showLoading();

        // Always asks for page 1 using the cached team's id. Matches replace the adapter data; an
        // empty result shows the no-data state instead.
        this.teamRepo.queryErbanNo2(this.teamInfo.getId(), content, 1)
                .compose(this.bindToLifecycle())
                .subscribe((list, throwable) -> {
                    // The loading status is hidden first, whatever the outcome.
                    this.hideStatus();

                    if (null != throwable) {
                        throwable.printStackTrace();
                        this.showPageError(0);
                    } else {
                        if (!ListUtils.isListEmpty(list)) {
                            this.adapter.setNewData(list);
                        } else {
                            this.showNoData();
                        }
                    }
                });

        // false tells both callers that a search started, so they hide the keyboard.
        return false;
    }

    @Override
    protected void init() {
        this.teamRepo = new TeamViewModel();
        // Missing extras leave operationType at 0.
        this.operationType = getIntent().getIntExtra("KEY_OPERATION_TYPE", 0);
        this.teamId = getIntent().getStringExtra("EXTRA_ID");
        this.teamInfo = TeamModel.get().getTeamInfoCache(this.teamId);

        this.adapter = new TeamMemberListAdapter(this, this.operationType);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(this.adapter);
        adapter.setOnMemberActionListener(this);
        adapter.setOnItemClickListener(this);

        //----- header view -----
        LayoutInflater.from(this).inflate(R.layout.layout_search_header, null, false);
        mBinding.searchInput.addTextChangedListener(this.searchWatcher);
        mBinding.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Either the IME search action or an Enter key event counts as a search. Any other action
        // returns false so the system handles it. Returning true consumes the action even when the
        // input was empty.
        mBinding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSearch = actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);

            if (!isSearch) {
                return false;
            }

            if (searchMembers(v.getText().toString())) {
                return true;
            }

            hideIME();

            return true;
        });
        // The clear button starts hidden.
        mBinding.clearButton.setVisibility(View.GONE);
        mBinding.setBack(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == mBinding.backButton.getId()) {
            this.hideIME();
            this.finish();
        } else if (id == mBinding.searchButton.getId()) {
            if (searchMembers(mBinding.searchInput.getText().toString())) {
                return;
            }

            this.hideIME();
        } else if (id == mBinding.clearButton.getId()) {
            mBinding.searchInput.setText("");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows with no TeamMemberInfo item do nothing; otherwise the member's profile opens by
        // uid.
        TeamMemberInfo payload = (TeamMemberInfo)adapter.getItem(position);

        if (null != payload) {
            UserInfoActivity.Launcher.start(this, payload.getUid());
        }
    }

    /**
     * Starts this screen for a result with request code 16. context must be an Activity, or the
     * cast throws ClassCastException.
     */
    public static void start(Context context, String teamId, int operationType) {
        Intent intent = new Intent(context, TeamMemberSearchListActivity.class);
        intent.putExtra("KEY_OPERATION_TYPE", operationType);
        intent.putExtra("EXTRA_ID", teamId);
        ((Activity) context).startActivityForResult(intent, 16);
    }

    @Override
    public void onMemberAction(int position, TeamMemberInfo payload, int opType) {
        switch (opType) {
            case 1:
                this.getDialogManager().showConfirmDialog(this.getString(R.string.dialog_tips_remove_team_member, payload.getNick()),
                        new RemoveMemberDialogCallback(this, payload));
                break;
            case 2:
                // Role 2 is manager, so a manager is demoted and any other role is promoted.
                boolean isSet = (payload.getRole() != 2);
                String message = (isSet ? this.getString(R.string.dialog_tips_set_manager, payload.getNick()) :
                        this.getString(R.string.dialog_tips_cancel_set_manager, payload.getNick()));

                this.getDialogManager().showConfirmDialog(message, new SetManagerDialogCallback(this, payload, isSet, position));
                break;
            case 3:
                if (!payload.isDisable()) {
                    this.getDialogManager().showConfirmDialog(this.getString(R.string.dialog_tips_mute_team_member,
                            payload.getNick()), new TeamMemberSearchCallback(this, payload, position));
                } else {
                    this.setMemberDisabled(payload, false, position);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    void setMemberDisabled(TeamMemberInfo payload, boolean disable, int position) {
        this.teamRepo.muteTeamMember2(this.teamInfo.getId(),
                String.valueOf(payload.getUid()), disable)
                .compose(this.bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (null != throwable) {
                        throwable.printStackTrace();
                        toast(this.getString(R.string.operation_failure));
                    } else {
                        payload.setDisable(disable);
                        teamInfo.setDisabledCount(disable ? (teamInfo.getDisabledCount() + 1) : (teamInfo.getDisabledCount() - 1));
                        adapter.notifyItemChanged(position);
                    }
                });
    }
}
