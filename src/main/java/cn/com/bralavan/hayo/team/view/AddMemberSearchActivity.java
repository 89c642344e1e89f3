/*
 * Lets the user search by keyword for family members not in the team, tick results, and hand the
 * shown rows back to the caller. init takes the team id and the caller's selection from the intent
 * and wires the search box, so both the keyboard search action and the search button go through
 * searchMembers. Each search replaces the adapter contents, dropping the current user and ticking
 * rows whose uid is already selected. onSelect and onUnselect keep selectedMembers and the row
 * flags in step, and back or confirm returns the rows as EXTRA_SEARCH_MEMBER for AddMemberActivity
 * to replay.
 */
package cn.com.bralavan.hayo.team.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.SearchBarBinding;
import cn.com.bralavan.hayo.viewmodel.team.FamilyMemberViewModel;
import cn.com.bralavan.hayo.team.adapter.AddTeamMemberAdapter;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ActivityLayout(R.layout.activity_add_team_member_search_list)
public class AddMemberSearchActivity extends BaseBindingActivity<SearchBarBinding> implements AddTeamMemberAdapter.OnMemberSelectListener {

    private FamilyMemberViewModel familyMemberModel;

    private AddTeamMemberAdapter memberAdapter;

    //搜索框文字变化监听
    private TextWatcher searchTextWatcher;

    private String teamId; //需要添加成员的群id


    private ArrayList<FamilyMemberInfo> selectedMembers = new ArrayList<>(); //选中的所有成员

    /**
     * Builds the search-box watcher when the activity object is created, before init attaches it.
     */
    public AddMemberSearchActivity() {
        this.searchTextWatcher = new AddMemberSearchWatcher(this);
    }

    /**
     * Started for a result with code 100; the caller's selection goes along so earlier ticks
     * appear in the search results.
     */
    public static void start(Activity activity, String teamId, ArrayList<FamilyMemberInfo> selectedMembers) {
        Intent intent = new Intent(activity, AddMemberSearchActivity.class);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        intent.putExtra("EXTRA_TEAM_SELECT_MEMBERS", selectedMembers);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void init() {
        if (this.getIntent() != null) {
            teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
            ArrayList<FamilyMemberInfo> selectedMembers = (ArrayList<FamilyMemberInfo>) getIntent().getSerializableExtra("EXTRA_TEAM_SELECT_MEMBERS");
            if (selectedMembers != null) {
                // Without a passed selection the empty default list is kept, so isSelected can
                // iterate it without a null check.
                this.selectedMembers = selectedMembers;
            }
        }
        familyMemberModel = new FamilyMemberViewModel();
        memberAdapter = new AddTeamMemberAdapter(this);
        mBinding.memberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.memberList.setAdapter(memberAdapter);
        mBinding.searchEdit.addTextChangedListener(searchTextWatcher);
        mBinding.searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Both the IME search action and an Enter key event run a search.
        mBinding.searchEdit.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // The keyboard is hidden and the action consumed only when searchMembers returns
                // false.
                if (!searchMembers(view.getText().toString())) {
                    hideIME();
                    return true;
                }
            }
            return false;
        });
        mBinding.clearIcon.setVisibility(View.GONE);
        memberAdapter.setOnMemberSelectListener(this);
        mBinding.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Intent backIntent = new Intent();
                // Back returns the same data as confirm: a new list of the rows currently in the
                // adapter, with their isSelect flags. If no search has run, the list is empty and
                // the caller changes nothing.
                backIntent.putExtra("EXTRA_SEARCH_MEMBER", new ArrayList<>(memberAdapter.getData()));
                setResult(RESULT_OK, backIntent);
                finish();
                break;
            case R.id.iv_clear_text:
                mBinding.searchEdit.setText("");
                break;
            case R.id.tv_search:
                // The keyboard is hidden only after a search has been started; an empty keyword
                // just shows a toast.
                if (!searchMembers(mBinding.searchEdit.getText().toString())) {
                    hideIME();
                }
                break;
            case R.id.btn_confirm:
                Intent intent = new Intent();
                intent.putExtra("EXTRA_SEARCH_MEMBER", new ArrayList<>(memberAdapter.getData()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Returns true when the keyword is empty and no search was started.
     */
    private boolean searchMembers(String keyword) {
        // TextUtils.isEmpty treats null and an empty string alike, so both show the prompt and
        // send no request.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, R.string.please_enter_search_content, Toast.LENGTH_SHORT).show();
            return true;
        }
        String familyId = teamId;

        // The keyword is read again from the search box, and both callers pass that same text.
        // Page 0 is requested and each result replaces the whole list, so this screen does not
        // page.
        familyMemberModel.getNotInTeamMembers(familyId, mBinding.searchEdit.getText().toString(), 0).compose(bindToLifecycle()).subscribe((familymember, throwable) -> {
            if (throwable != null) {
                // Errors are only logged; the previous results and status stay on screen.
                throwable.printStackTrace();
                return;
            }
            List<FamilyMemberInfo> members = familymember.getMembers();
            if (!ListUtils.isListEmpty(members)) {
                Iterator<FamilyMemberInfo> iterator = members.iterator();
                while (iterator.hasNext()) {
                    FamilyMemberInfo member = iterator.next();
                    // The signed-in user is dropped from the results.
                    if (member.getUid() == AuthModel.get().getCurrentUid()) {
                        iterator.remove();
                    }
                    // Members already chosen, here or on the calling screen, come back ticked.
                    if (isSelected(member)) {
                        member.setSelect(true);
                    }
                }
                hideStatus();
                memberAdapter.setNewData(members);

                memberAdapter.notifyDataSetChanged();
            } else {
                // An empty result only shows the no-data state and leaves the adapter data as it
                // was.
                showNoData();
            }
        });

        // Returns false as soon as the request is started, before any result arrives.
        return false;
    }

    private boolean isSelected(FamilyMemberInfo member) {
        // Matches by uid, not by object identity; selectedMembers is never null here because init
        // only replaces it with a non-null list.
        for (FamilyMemberInfo selectedMember : this.selectedMembers) {
            if (selectedMember.getUid() == member.getUid()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onUnselect(FamilyMemberInfo member) {
        // True only if the member was in the selection; otherwise the rows are left as they are.
        boolean needUpdate = false;
        if (this.selectedMembers != null) {
            for (int i = 0; i < this.selectedMembers.size(); i++) {
                if (this.selectedMembers.get(i).getUid() == member.getUid()) {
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
        // A uid that is already selected is ignored, so duplicates never enter the list.
        if (!isSelected(member)) {
            if (this.selectedMembers != null) {
                selectedMembers.add(member);
                // Only the first row with this uid is ticked, followed by one adapter refresh.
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
