/*
 * Lets the user pick a gender and returns it to the caller. init binds clicks, builds the title
 * bar with a save action, and then loads the current user's info to preselect a radio button. Both
 * clicks and that load write selectedGender. The save action (SaveTextAction) calls saveAndFinish,
 * which puts the value into the result Intent under "gender" with RESULT_OK.
 */
package cn.com.bralavan.hayo.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.RadioTitleBinding;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

/**
 * 性别选择
 */
@ActivityLayout(R.layout.activity_gender_select)
public class GenderSelectActivity extends BaseBindingActivity<RadioTitleBinding>  {
    /**
     * Gender code sent back: 1 for the first radio button and 2 for the second. It stays 0 if save
     * is tapped before any click or loaded user info sets it.
     */
    private int selectedGender;

    @Override
    public void onClick(View v) {
        // Clicks on any other view leave the previous choice unchanged.
        int id = v.getId();
        if (id == R.id.rb_man) {
            selectedGender = 1;
        } else if (id == R.id.rb_woman) {
            selectedGender = 2;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void init() {
        mBinding.setClickListener(this);
        initTitleBar(getString(R.string.gender));
        initData();
    }

    @SuppressLint("CheckResult")
    private void initData() {
        UserModel.get().getUserInfo(AuthModel.get().getCurrentUid(), true)
                .subscribe(userInfo -> {
                    // A null user info leaves the current selection untouched.
                    if (userInfo == null)
                        return;
                    // Gender codes other than 1 or 2 fall back to 1 with the first radio button
                    // checked, so every loaded user has a choice shown.
                    int sex = userInfo.getGender();
                    if (sex == 1) {
                        selectedGender = 1;
                        mBinding.firstRadio.setChecked(true);
                    } else if (sex == 2) {
                        selectedGender = 2;
                        mBinding.secondRadio.setChecked(true);
                    } else {
                        selectedGender = 1;
                        mBinding.firstRadio.setChecked(true);
                    }
                });
    }

    @Override
    public void initTitleBar(String title) {
        // The title bar is built only if the layout contains title_bar. Its save action is what
        // triggers saveAndFinish.
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setSubTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(v -> finish());
            mTitleBar.setActionTextColor(getResources().getColor(R.color.white));
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleBar.addAction(new SaveTextAction(this, getString(R.string.save)));
        }
    }

    final void saveAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("gender", selectedGender);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
