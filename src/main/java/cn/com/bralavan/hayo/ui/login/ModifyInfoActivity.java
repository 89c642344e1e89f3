/*
 * Edits one text field of the cached user: the profile description when modify_type is 1 (also the
 * default) or the nickname when it is 2. Each mode has its own length limit and clear button.
 * onCreate binds the views and clear buttons, then init picks the mode and title bar before
 * initData fills the edit, so the watcher attached in init also sees the initial text. The title
 * bar carries a ModifyInfoSaveAction built with this activity, and one ModifyTextWatcher serves
 * whichever edit is active.
 */
package cn.com.bralavan.hayo.ui.login;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.base.TitleBar;

import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * @功能描述: 修改text界面
 */
public class ModifyInfoActivity extends BaseActivity implements View.OnClickListener {


    EditText contentEdit;
    EditText nickEdit;
    TextView countView;
    CoordinatorLayout coordinatorLayout;
    private RelativeLayout contentGroup;
    private RelativeLayout nickGroup;


    /**
     * Created by the field initializer, so it exists before init attaches it to one of the edits.
     */
    TextWatcher textWatcher = new ModifyTextWatcher(this);

    // 1: 个人简介, 2: 昵称
    int modifyType = 1;


    /**
     * Description is capped at 80 characters and nickname at 25. Any other type only sets an empty
     * title and attaches no filter or watcher; type 1 leaves the nickname group hidden and the
     * content group as the layout sets it.
     */
    private void init() {
        modifyType = getIntent().getIntExtra("modify_type", 1);
        if (modifyType == 1) {
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
            contentEdit.addTextChangedListener(textWatcher);
            nickGroup.setVisibility(View.GONE);
            initTitleBar(getString(R.string.user_desc));
        } else if (modifyType == 2) {
            nickGroup.setVisibility(View.VISIBLE);
            contentGroup.setVisibility(View.GONE);
            nickEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            nickEdit.addTextChangedListener(textWatcher);
            initTitleBar(getString(R.string.nickname));
        } else {
            initTitleBar("");
        }
    }


    /**
     * Nothing is filled when no user is cached or the type is neither 1 nor 2.
     */
    private void initData() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null) {
            if (modifyType == 1) {
                contentEdit.setText(userInfo.getUserDesc());
            } else if (modifyType == 2) {
                nickEdit.setText(userInfo.getNick());
            }
        }
    }

    private void bindViews() {
        contentEdit = (EditText) findViewById(R.id.et_content);
        contentGroup = (RelativeLayout) findViewById(R.id.rl_content_group);
        nickEdit = (EditText) findViewById(R.id.et_content_nick);
        nickGroup = (RelativeLayout) findViewById(R.id.rl_nick_group);
        countView = (TextView) findViewById(R.id.tv_count_down);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.layout_coordinator);
    }

    private void bindClickListeners() {
        findViewById(R.id.iv_nick_delete).setOnClickListener(this);
        findViewById(R.id.iv_content_delete).setOnClickListener(this);
    }


    /**
     * Replaces the base title bar with a white one whose action text is dark, and adds the save
     * action; init calls this once, so a single action is added.
     */
    @Override
    public void initTitleBar(String title) {
        super.initTitleBar(title, R.color.white);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setActionTextColor(R.color.color_1A1A1A);
        titleBar.addAction(new ModifyInfoSaveAction(this, getString(R.string.label_modify_info_confirm)));

    }


    @Override
    public boolean isValid() {
        if (contentEdit.length() > 60) {
            return true;
        }
        return false;

    }


    /**
     * The clear buttons empty their edit, which also fires the attached watcher.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nick_delete:
                nickEdit.setText("");
                break;
            case R.id.iv_content_delete:
                contentEdit.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        bindViews();
        bindClickListeners();
        init();
        initData();
    }


}
