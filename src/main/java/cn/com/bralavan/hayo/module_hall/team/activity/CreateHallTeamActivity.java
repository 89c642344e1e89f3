/*
 * Screen for creating a hall team: the user uploads an icon, enters a name, picks public or
 * private and may choose members, then the presenter creates the team. The create button turns
 * active only once an icon URL and a non-blank name exist, and updateCreateButton is rerun after
 * uploads and member selection, with a TeamNameTextWatcher attached to the name field. Selected
 * members come back from SelectTeamMemberActivity through onActivityResult with request code 2.
 * showTeamInfo opens the new team's message screen and finishes, while showMessage closes the
 * progress dialog and toasts the message.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpTakePhotoActivity;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.hall.teamdata.callback.TeamInfoView;
import cn.com.bralavan.hayo.module_hall.team.presenter.CreateHallTeamPresenter;
import cn.com.bralavan.hayo.utils.KeyboardUtils;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.widget.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(CreateHallTeamPresenter.class)
public class CreateHallTeamActivity extends BaseMvpTakePhotoActivity<TeamInfoView, CreateHallTeamPresenter> implements TeamInfoView, BaseMvpTakePhotoActivity.OnUploadListener {

    /**
     * View fields are filled by CreateHallTeamActivity_ViewBinding during ButterKnife.bind and set
     * to null on unbind, so they are usable only between those points.
     */
    EditText etTeamName;
    SuperTextView stvCreateTeam;
    CircleImageView ivTeamIcon;
    RadioButton rbPublicGroup;
    RadioButton rbPrivateGroup;
    RecyclerView rvSelectMembers;
    TextView tvLimitInfo;

    /**
     * Empty until an upload succeeds; while empty, the create button stays disabled.
     */
    private String teamIconUrl = "";
    /**
     * The full selection, sent to and returned from the member picker; only the first ten are
     * shown, but all of them go to createTeam.
     */
    private ArrayList<MemberInfo> selectedMembers = new ArrayList<>();


    /**
     * A new adapter is built on each refresh, so the grid shows the current selection from its
     * start; for example, 14 members show 10 avatars.
     */
    private void refreshSelectedAvatars(ArrayList<MemberInfo> selectedMembers) {
        List<MemberInfo> list = new ArrayList<>();
        // 最多显示10条数据；
        for (int i = 0, size = Math.min(10, selectedMembers.size()); i < size; i++) {
            list.add(selectedMembers.get(i));
        }
        MemberAvatarAdapter adapter = new MemberAvatarAdapter(this, R.layout.item_has_select_avatar, list);
        rvSelectMembers.setAdapter(adapter);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateHallTeamActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses the trimmed name, so a name of only spaces does not count. The disabled state shows as
     * a grey solid colour with clickable false, and the return value hands the same result to
     * callers.
     */
    final boolean updateCreateButton() {
        boolean enabled = !TextUtils.isEmpty(teamIconUrl) && !TextUtils.isEmpty(etTeamName.getText().toString().trim());
        stvCreateTeam.setClickable(enabled);
        int enableColor = enabled ? R.color.appColor : R.color.color_DBDBDB;
        stvCreateTeam.setSolid(getResources().getColor(enableColor));
        return enabled;
    }

    @Override
    public void showMessage(String message) {
        getDialogManager().dismissDialog();
        toast(message);
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound views. Public is checked by
     * default, and the grid uses 5 columns, matching the decoration's span count.
     */
    protected void init() {
        initTitleBar(getString(R.string.lu_label_group_create));
        rbPublicGroup.setChecked(true);
        rbPrivateGroup.setChecked(false);
        etTeamName.addTextChangedListener(new TeamNameTextWatcher(this));
        setOnUploadListener(this);
        rvSelectMembers.setLayoutManager(new GridLayoutManager(this, 5));
        rvSelectMembers.addItemDecoration(new GridSpacingItemDecoration(this, 5, 27, 20, false, true));
    }

   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the one used to launch SelectTeamMemberActivity; a null list
        // keeps the earlier selection.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            ArrayList<MemberInfo> selectedMembers = (ArrayList<MemberInfo>) data.getSerializableExtra("extra_selected_members");
            if (selectedMembers != null) {
                this.selectedMembers = selectedMembers;
                refreshSelectedAvatars(selectedMembers);
                updateCreateButton();
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_hall_team);
        ButterKnife.bind(this);
        init();
        // Limit info loads asynchronously with the subscription tied to the activity, and
        // LimitInfoConsumer receives it.
        HTeamModel.get().getHTeamLimitInfo()
                .compose(RxHelper.bindActivity(this))
                .subscribe(new LimitInfoConsumer(this));
        // Runs once at start so the button begins disabled, since no icon URL exists yet.
        updateCreateButton();
    }

    /**
     * Called through the upload listener registered in init; the URL is stored before the button
     * update because the check reads teamIconUrl.
     */
    @Override
    public void onUploadSuccess(String url) {
        teamIconUrl = url;
        updateCreateButton();
        GlideApp.with(this)
                .load(url)
                .dontAnimate()
                .into(ivTeamIcon);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_upload:
                showTakePhotoOperationDialog();
                break;
            case R.id.tv_select_member:
                // 选择邀请的成员；
                Intent intent = new Intent(this, SelectTeamMemberActivity.class);
                // The current selection goes along so the picker can start from it.
                intent.putExtra("extra_selected_members", selectedMembers);
                startActivityForResult(intent, 2);
                break;
            case R.id.stv_create_team:
                // The progress dialog stays open until showTeamInfo or showMessage dismisses it. A
                // checked public radio maps to type 1, otherwise 2.
                getDialogManager().showProgressDialog(this);
                KeyboardUtils.hideKeyboard(this, etTeamName);
                getMvpPresenter().createTeam(etTeamName.getText().toString().trim(), teamIconUrl,
                        selectedMembers, rbPublicGroup.isChecked() ? 1 : 2);
                break;
        }
    }

    /**
     * Opens the new team's message screen by its tid and finishes, so back does not return to the
     * form.
     */
    @Override
    public void showTeamInfo(HTeamInfo teamInfo) {
        getDialogManager().dismissDialog();
        toast(R.string.create_successful);
        HallTeamMessageActivity.start(context, teamInfo.getTid());
        finish();
    }
}
