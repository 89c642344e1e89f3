/*
 * Screen for renaming a team. It takes the team id from the EXTRA_TEAM_ID extra, reads that team's
 * cached TeamInfo and prefills the name field with it. The title bar gets a right-hand
 * UpdateTeamNameAction labelled with the save text. repository and teamInfo are package-visible
 * fields set up in init.
 */
package cn.com.bralavan.hayo.team.view;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.TeamNameBinding;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;

import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

/**
 * 管理模块:修改公会名称
 */
@ActivityLayout(R.layout.activity_update_team_name)
public class UpdateTeamNameActivity extends BaseBindingActivity<TeamNameBinding> {
    EditText nameEditText;
    TeamViewModel repository;
    private String teamId;
    TeamInfo teamInfo;

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, UpdateTeamNameActivity.class);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
        // The cache must already hold this team, because its name is read two lines below.
        teamInfo = TeamModel.get().getTeamInfoCache(teamId);
        repository = new TeamViewModel();
        nameEditText = mBinding.teamNameEditText;
        nameEditText.setText(teamInfo.getName());
        // A length filter caps input at 15 characters, and longer pasted text is cut.
        nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        //设置title
        initTitleBar(getString(R.string.modify_team_name));
    }

    @Override
    public void initTitleBar(String title) {
        // The base title bar is set up first and then restyled with the family title color and
        // back arrow.
        super.initTitleBar(title);
        mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
        mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
        TitleBar mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setActionTextColor(R.color.color_family_title_text);
        //添加右侧标题
        mTitleBar.addAction(new UpdateTeamNameAction(this, getString(R.string.save)));
    }
}
