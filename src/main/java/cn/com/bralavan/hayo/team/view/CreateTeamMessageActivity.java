/*
 * Collects a team name, an avatar, an approval switch and a member selection, then asks the server
 * to create the team inside the user's family. The avatar starts as a default URL and is replaced
 * when an upload from the photo dialog succeeds. Member selection is handed to AddMemberActivity,
 * whose result fills selectedMembers and the avatar strip. Tapping create sends the name, avatar
 * URL, switch state and selected uids through TeamViewModel, then resyncs the family data on
 * success and closes.
 */
package cn.com.bralavan.hayo.team.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingTakePhotoActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.ActivityCreateTeamMessageBinding;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;
import cn.com.bralavan.hayo.utils.KeyboardUtils;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.Objects;

@ActivityLayout(R.layout.activity_create_team_message)
public class CreateTeamMessageActivity extends BaseBindingTakePhotoActivity<ActivityCreateTeamMessageBinding> implements BaseBindingTakePhotoActivity.OnUploadListener {

    private static final String TAG = "CreateTeamMessageActivi";

    private TeamViewModel teamModel;

    /**
     * Default team avatar until onUploadSuccess swaps in the uploaded URL; whichever value is held
     * when create is tapped is the one sent.
     */
    private String avatarUrl = "https://images.example/default_group_avatar.png";

    /**
     * Starts empty, so a team can be created with no extra members; each result from the member
     * picker replaces it as a whole.
     */
    private ArrayList<FamilyMemberInfo> selectedMembers = new ArrayList<>();


    public static void start(Context context) {
        Intent intent = new Intent(context, CreateTeamMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.title_create_team));
        teamModel = new TeamViewModel();
        mBinding.etTeamName.addTextChangedListener(new CreateTeamNameWatcher(this));
        mBinding.setClickListener(this);
        // The switch starts in the checked state.
        mBinding.switchAuthMethod.setChecked(true, false);
        setOnUploadListener(this);
        GlideApp.with(this).load(avatarUrl).dontAnimate().into(mBinding.ivTeamIcon);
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
            mTitleBar.setLeftClickListener(new CreateTeamMessageLeftClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the request code AddMemberActivity.startWithSelection uses; its confirm
        // button returns the full selection, which replaces the old one.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ArrayList<FamilyMemberInfo> selectedMembers = (ArrayList<FamilyMemberInfo>) data.getSerializableExtra("EXTRA_SELECTED_MEMBER");
            if (selectedMembers != null) {
                Log.e(TAG, "onActivityResult: " + selectedMembers);
                this.selectedMembers = selectedMembers;
                showMemberAvatars(selectedMembers);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_upload_team_icon:
                showTakePhotoOperationDialog();
                break;
            case R.id.btn_create_team:
                // Disabled to block repeat taps while the request runs; it is enabled again in the
                // callback, whether the request fails or succeeds, and also when the name is
                // blank.
                mBinding.btnCreateTeam.setEnabled(false);
                KeyboardUtils.hideSoftInput(this, mBinding.etTeamName);
                // The trim rejects blank and whitespace-only names; for example, a name of two
                // spaces shows the enter-content toast and sends nothing.
                if (!Objects.equals(mBinding.etTeamName.getText().toString().trim(), "")) {
                    // Selected members are sent as uid strings in selection order; with none
                    // selected the array is empty.
                    String[] member = new String[selectedMembers.size()];
                    for (int i = 0; i < selectedMembers.size(); i++) {
                        member[i] = String.valueOf(selectedMembers.get(i).getUid());
                    }
                    // Whatever the switch currently shows is sent as isAllow.
                    boolean isAllow = mBinding.switchAuthMethod.isChecked();
                    // The team is created under the family held by FamilyModel, with the current
                    // user's uid passed as a string.
                    teamModel.createTeam2(FamilyModel.Instance().getMyFamily().getFamilyId(), String.valueOf(AuthModel.get().getCurrentUid()),
                            avatarUrl, mBinding.etTeamName.getText().toString(), isAllow, member)
                            .compose(bindToLifecycle())
                            .subscribe((s, throwable) -> {
                                mBinding.btnCreateTeam.setEnabled(true);
                                if (throwable != null) {
                                    throwable.printStackTrace();
                                    toast(throwable.getMessage());
                                } else {
                                    // The family resync is started without waiting for it, so
                                    // finish runs right away.
                                    FamilyModel.Instance().syncMyFamilyFromServer().subscribe();
                                    toast(getString(R.string.create_success));
                                    finish();
                                }
                            });
                } else {
                    mBinding.btnCreateTeam.setEnabled(true);
                    toast(R.string.please_enter_content);
                }
                break;
            case R.id.rl_select_member:
                AddMemberActivity.startWithSelection(this, selectedMembers);
                break;
            case R.id.switch_auth_method:
                // A tap on the switch flips its state here.
                mBinding.switchAuthMethod.setChecked(!mBinding.switchAuthMethod.isChecked(), true);
                break;
            case R.id.rl_switch_auth_method:
                // Tapping the row forwards to the switch's own click, which reaches the
                // switch_auth_method case above.
                mBinding.switchAuthMethod.performClick();
                break;
        }
    }

    /**
     * Hides all six avatar slots and the count first, so a shorter new selection leaves no stale
     * avatars.
     */
    private void showMemberAvatars(ArrayList<FamilyMemberInfo> selectedMembers) {
        ImageView[] memberAvatar = {mBinding.ivMember1, mBinding.ivMember2, mBinding.ivMember3, mBinding.ivMember4, mBinding.ivMember5, mBinding.ivMember6};
        for (ImageView aMemberAvatar : memberAvatar) {
            aMemberAvatar.setVisibility(View.GONE);
        }
        mBinding.tvMemberCount.setVisibility(View.GONE);

        StringBuilder members = new StringBuilder();
        for (int i = 0; i < selectedMembers.size(); i++) {
            // From the seventh member on, no more avatars are drawn; two spaces are added before
            // the count and the loop stops. For example, eight members show six avatars and a
            // label built from team_all, 8 and person.
            if (i >= memberAvatar.length) {
                members.append("  ");
                break;
            }
            memberAvatar[i].setVisibility(View.VISIBLE);
            GlideApp.with(this).load(selectedMembers.get(i).getIcon()).dontAnimate().into(memberAvatar[i]);
        }
        // An empty selection keeps the count hidden.
        if (selectedMembers.size() > 0) {
            mBinding.tvMemberCount.setVisibility(View.VISIBLE);
            mBinding.tvMemberCount.setText(members.append(getString(R.string.team_all)).append(selectedMembers.size()).append(getString(R.string.person)).toString());
        }
    }


    @Override
    public void onUploadSuccess(String url) {
        // The uploaded URL replaces the default and is the URL that create sends.
        avatarUrl = url;
        GlideApp.with(this).load(avatarUrl).dontAnimate().into(mBinding.ivTeamIcon);
    }

}
