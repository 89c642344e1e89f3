/*
 * Edits one member's permissions. The member arrives as a Serializable intent extra, and the
 * presenter loads its permission groups by uid. Each group becomes an AuthSettingAdapter whose
 * view is stacked in mLlAuthGroup. The ok title action saves the selected codes as one
 * comma-joined string. On back, any checkbox whose state differs from the loaded status opens a
 * confirmation dialog before leaving. A successful save ends in onAuthCleared, which closes the
 * screen.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.hall.view.HallAuthView;
import cn.com.bralavan.hayo.module_hall.hall.adapter.AuthSettingAdapter;
import cn.com.bralavan.hayo.module_hall.hall.presenter.AuthSettingPresenter;
import cn.com.bralavan.hayo.utils.image.ImageLoadUtils;

import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_library.base.factory.PresenterBinding;

import java.util.ArrayList;
import java.util.List;

@PresenterBinding(AuthSettingPresenter.class)
public class AuthSettingActivity extends BaseMvpActivity<HallAuthView, AuthSettingPresenter> implements HallAuthView {

    ImageView mAvatar;
    TextView tvName;
    LinearLayout mLlAuthGroup;
    private MemberInfo member;
    private List<AuthInfo> authList;
    private List<AuthSettingAdapter> adapters = new ArrayList<>();

    /**
     * Passes the member under the "memberInfo" key; onCreate reads that same key back.
     */
    public static void start(Context context, MemberInfo member) {
        Intent intent = new Intent(context, AuthSettingActivity.class);
        intent.putExtra("memberInfo", member);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_setting);
        ButterKnife.bind(this);
        setupTitleBar();
        member = (MemberInfo) getIntent().getSerializableExtra("memberInfo");
        // Without a member there is no uid to load or save, so the screen finishes at once.
        if (member != null) {
            ImageLoadUtils.loadAvatar(this, member.getAvatar(), mAvatar, true);
            tvName.setText(member.getNick());
            getMvpPresenter().loadAuths(member.getUid());
            return;
        }
        finish();
    }

    private void setupTitleBar() {
        initTitleBar(getString(R.string.permissions_setting));
        mTitleBar.setActionTextColor(ContextCompat.getColor(this, R.color.color_FFB606));
        mTitleBar.addAction(new AuthSettingAction(this, getString(R.string.ok)));
    }

    @Override
    public void showAuthList(List<AuthInfo> list) {
        showAuthGroups(list);
    }

    /**
     * A null or empty list is ignored and the groups already shown stay. Otherwise the views and
     * the adapters list are rebuilt together, so index i in adapters matches the i-th child view.
     */
    private void showAuthGroups(List<AuthInfo> authGroups) {
        if (authGroups != null && authGroups.size() != 0) {
            authList = authGroups;
            mLlAuthGroup.removeAllViews();
            adapters.clear();
            for (AuthInfo group : authGroups) {
                AuthSettingAdapter adapter = new AuthSettingAdapter(this, mLlAuthGroup, group);
                adapters.add(adapter);
                mLlAuthGroup.addView(adapter.getView());
            }
        }
    }

    @Override
    public void showAuthTip(String msg) {
        toast(msg);
    }

    @Override
    public void onAuthCleared() {
        toast(R.string.setup_success);
        finish();
    }

    @Override
    public void showAuthError(String error) {
        toast(error);
    }

    /**
     * Joins the non-empty selected codes with commas; for example "a", "" and "b" give "a,b". With
     * no selection an empty string is sent. Relies on member being non-null, which onCreate
     * guarantees.
     */
    void saveAuth() {
        StringBuilder builder = new StringBuilder();
        for (AuthSettingAdapter adapter : adapters) {
            String authCode = adapter.getSelectedCode();
            if (!TextUtils.isEmpty(authCode)) {
                builder.append(authCode);
                builder.append(",");
            }
        }
        if (builder.length() > 0) {
            // Each code is followed by a comma, so the last comma is always the trailing one.
            builder.deleteCharAt(builder.lastIndexOf(","));
        }
        getMvpPresenter().saveAuths(member.getUid(), builder.toString());
    }

    /**
     * Shows a two-button dialog whose choices go to AuthSettingDialogListener.
     */
    public void confirmDiscard() {
        SpannableString spannableString = new SpannableString(getString(R.string.setting_not_saved_hint));
        getDialogManager().showFourTextDialog(getString(R.string.dialog_hint), spannableString, getString(R.string.ok), getString(R.string.cancel), new AuthSettingDialogListener(this));
    }

    @Override
    public void onBackPressed() {
        boolean hasChanges = false;
        // Before the groups load, authList is null, so back leaves the screen directly.
        if (authList != null && authList.size() > 0 && adapters != null && adapters.size() > 0) {
            for (AuthSettingAdapter adapter : adapters) {
                if (hasChanges) {
                    break;
                }
                for (AuthInfo authInfo : authList) {
                    if (authInfo.getCode().equals(adapter.getAuthCode()) && authInfo.getStatus() != adapter.getCheckState()) {
                        hasChanges = true;
                        break;
                    }
                }
            }
        }
        if (hasChanges) {
            confirmDiscard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeftClickListener() {
        onBackPressed();
    }
}
