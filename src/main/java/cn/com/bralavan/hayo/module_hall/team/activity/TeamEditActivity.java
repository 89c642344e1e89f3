/*
 * Edits either the name or the notice of a team passed in the intent, then saves it. onCreate
 * picks the mode from the type extra and sets up the single LimitEditText for it, and the title
 * bar's OK action is a SaveTeamAction given this activity. saveEdit checks the text, sends only
 * the edited field to HTeamModel and shows a waiting dialog until the request ends.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.common.widget.LimitEditText;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

/**
 * des:群组编辑
 */
public class TeamEditActivity extends BaseActivity{
    TitleBar titleBar;
    LimitEditText etContent;
    TextView tvLimit;
    ImageView ivClearText;

    private int editType;
    HTeamInfo teamInfo;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_edit);
        ButterKnife.bind(this);
        editType = 0;
        limit = 0;

        // Without an intent both defaults hold: mode 0 and no teamInfo, which ends in the finish
        // below.
        if (getIntent() != null) {
            editType = getIntent().getIntExtra("type_edit", 0);
            teamInfo=(HTeamInfo) getIntent().getSerializableExtra("extra_data_bean");
        }
        if (teamInfo == null) {
            toast(R.string.group_information_empty);
            finish();
            // The return is needed because the setup below reads teamInfo's name or notice.
            return;
        }
        // Mode 0 edits the name: one 45 dp line, max length 15, setBanBlank(true), a clear button
        // and no counter; any other mode edits the notice with max length 150 and the counter
        // shown.
        if (editType == 0) {
            initTitleBar(R.string.lu_team_name);
            limit = 15;
            etContent.setHint(R.string.please_enter_group_name);
            etContent.getLayoutParams().height = UIUtil.dip2px(this, 45);
            tvLimit.setVisibility(View.GONE);
            etContent.setSingleLine(true);
            ivClearText.setVisibility(View.VISIBLE);
            ivClearText.setOnClickListener(view -> etContent.setText(""));
            etContent.setTextAutoCursor(teamInfo.getName());
            etContent.setGravity(Gravity.CENTER_VERTICAL);
            etContent.setMaxLength(limit);
            etContent.setBanBlank(true);
        } else {
            initTitleBar(R.string.lu_team_notice);
            limit =150;
            etContent.setHint(R.string.please_enter_group_announcement);
            ivClearText.setVisibility(View.GONE);
            etContent.setTextAutoCursor(teamInfo.getNotice());
            etContent.setGravity(Gravity.START);
            etContent.setMaxLength(limit);
            etContent.setBanBlank(false);
        }

        // The counter text uses the chosen limit, e.g. 150 in notice mode; in name mode it is set
        // but hidden.
        tvLimit.setText(getResources().getString(R.string.lu_limit_edit_num, limit));
        titleBar.setActionTextColor(getResources().getColor(R.color.appColor));
        titleBar.addAction(new SaveTeamAction(this, getString(R.string.ok)));

    }

    final void saveEdit() {
        String content = etContent.getText().toString();

        // The field not being edited stays null in the update call below, and the second argument
        // is always null.
        String name = null;
        String notice = null;
        if (editType == 0) {
            if (TextUtils.isEmpty(content)) {
                toast(R.string.group_name_cannot_empty);
                return;
            }
            name = content;
        } else {
            if (TextUtils.isEmpty(content)) {
                toast(R.string.group_announcements_cannot_empty);
                return;
            }
            notice = content;
        }

        // doFinally dismisses the dialog after success, error or disposal through the activity
        // binding, so it does not stay open once the request ends.
        getDialogManager().showWaitingDialog(this);
        HTeamModel.get().updateTeamInfo(teamInfo.getChatId(), null, name, notice)
                .compose(RxHelper.bindActivity(this))
                .doFinally(() -> getDialogManager().dismissDialog())
                .subscribe(new TeamEditResultObserver(this));
    }

    public static void start(Context context, int type, HTeamInfo teamInfo) {
        Intent intent = new Intent(context, TeamEditActivity.class);
        intent.putExtra("type_edit", type);
        intent.putExtra("extra_data_bean", teamInfo);
        context.startActivity(intent);
    }
}
