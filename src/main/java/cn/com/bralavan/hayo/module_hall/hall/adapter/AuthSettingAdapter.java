/*
 * Builds a single permission row view rather than a list adapter. The constructor inflates the
 * item layout, binds its views with ButterKnife, and fills the name, optional description and
 * switch state from an AuthInfo. Callers add getView() to a container and later read the switch
 * back through getSelectedCode or getCheckState. The switch listener does nothing, so the state is
 * only read on demand.
 */
package cn.com.bralavan.hayo.module_hall.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

public class AuthSettingAdapter {
    @BindView(R.id.tv_auth_name)
    TextView tvAuthName;
    @BindView(R.id.tv_auth_desc)
    TextView tvAuthDesc;
    @BindView(R.id.isv_check)
    IOSSwitchView isvCheck;

    private View rootView;
    private AuthInfo authInfo;

    public AuthSettingAdapter(Context context, ViewGroup parent, AuthInfo authInfo) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_auth_setting, parent, false);
        ButterKnife.bind(this, rootView);
        this.authInfo = authInfo;

        if (this.authInfo != null) {
            tvAuthName.setText(this.authInfo.getName());
            String description = this.authInfo.getDescription();

            // An empty or null description hides the line with GONE so it takes no space instead
            // of leaving a blank gap.
            if (!TextUtils.isEmpty(description)) {
                tvAuthDesc.setText(description);
                tvAuthDesc.setVisibility(View.VISIBLE);
            } else {
                tvAuthDesc.setVisibility(View.GONE);
            }

            isvCheck.setOn(this.authInfo.isOwnAuth());
            isvCheck.setOnSwitchStateChangeListener(isChecked -> {
                // do nothing.
            });
        }
    }

    public String getAuthCode() {
        return this.authInfo.getCode();
    }

    /**
     * Returns the code when the switch is on and an empty string when it is off, so only enabled
     * codes are non-empty.
     */
    public String getSelectedCode() {
        return isvCheck.isOn() ? this.authInfo.getCode() : "";
    }

    public View getView() {
        return rootView;
    }

    public int getCheckState() {
        return isvCheck.isOn() ? 1 : 0;
    }
}
