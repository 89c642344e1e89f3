/*
 * Shows one user, read from the "account" extra, and lets the viewer add them to or remove them
 * from the blacklist. The current state comes from BlackListManager's list when the screen opens
 * and again on each tap, and it picks the join or remove confirmation dialog. The presenter then
 * reports the outcome through onAddBlackListResult or onRemoveBlackListResult, which relabel the
 * button and title and toast the result. The user's profile is fetched from UserModel and handed
 * to UserInfoConsumer.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.base.annotation.BindPresenter;

import java.util.List;

@BindPresenter(AddBlackListPresenter.class)
public class AddBlackListActivity extends BaseMvpActivity<AddBlackListView, AddBlackListPresenter> implements
        AddBlackListView, View.OnClickListener {
    /**
     * The other user's id as a string. It becomes "0" when the extra is missing or empty, and it
     * is parsed with Long.valueOf for profile lookups.
     */
    String account;

    private RelativeLayout contentLayout;
    TextView nameView;
    private TextView addButton;
    private ImageView backButton;
    private TextView titleView;
    ImageView avatarView;

    private void showJoinBlackListDialog() {
        getDialogManager().showOkCancelDialog(getString(R.string.join_blacklist_tip), true,
            new MvpBlackListAddOk(this));
    }

    private void showRemoveBlackListDialog() {
        getDialogManager().showOkCancelDialog(getString(R.string.remove_blacklist_tip), true,
            new MvpBlackListRemoveOk(this));
    }

    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        UserModel userModel = (UserModel) UserModel.get();
        userModel.getUserInfo(Long.valueOf(account)).subscribe(new UserInfoConsumer(AddBlackListActivity.this));
    }

    @Override
    public void onAddBlackListResult(boolean success) {
        // A successful add means the user is now listed, so the button switches to the remove
        // label; a failed add leaves the join label.
        updateBlackListButton(success);
        toast(getString(success ? R.string.join_blacklist_success : R.string.join_blacklist_failed));
    }

    @Override
    public void onRemoveBlackListResult(boolean success) {
        // The flag is inverted here: a successful removal shows the join label again, and a failed
        // one keeps the remove label.
        updateBlackListButton(!success);
        toast(getString(success ? R.string.remove_blacklist_success : R.string.remove_blacklist_failed));
    }

    void updateBlackListButton(boolean inBlackList) {
        addButton.setText(inBlackList ? getString(R.string.remove_blacklist) : getString(R.string.join_blacklist));
        titleView.setText(inBlackList ? getString(R.string.remove_blacklist) : getString(R.string.join_blacklist));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_content) {
            if (!TextUtils.isEmpty(account)) {
                UserInfoActivity.Launcher.start(this, Long.valueOf(account));
            }
        } else if (view.getId() == R.id.tv_add_black_list) {
            // The list is read at tap time rather than cached, so the dialog matches the state
            // after any earlier add or remove.
            List<String> result = BlackListManager.getInstance().getBlackList2();
            if (!result.contains(account)) {
                showJoinBlackListDialog();
            } else {
                showRemoveBlackListDialog();
            }
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nim_add_black_list);

        account = getIntent().getStringExtra("account");
        account = TextUtils.isEmpty(account) ? "0" : account;

        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        nameView = (TextView) findViewById(R.id.tv_name);
        titleView = (TextView) findViewById(R.id.tv_title);
        addButton = (TextView) findViewById(R.id.tv_add_black_list);
        backButton = (ImageView) findViewById(R.id.iv_back);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);

        backButton.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);

        List<String> result = BlackListManager.getInstance().getBlackList2();
        // Without a list, the labels keep the layout's defaults.
        if (result != null) {
            updateBlackListButton(result.contains(account));
        }
        loadUserInfo();
    }
}
