/*
 * Binds AuthSettingActivity's avatar, name label and group container to its layout, and clears
 * them on unbind.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class AuthSettingActivity_ViewBinding implements Unbinder {
    private AuthSettingActivity target;

    @UiThread
    public AuthSettingActivity_ViewBinding(AuthSettingActivity target, View source) {
        this.target = target;
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.mLlAuthGroup = Utils.findRequiredViewAsType(source, R.id.ll_auth_group, "field 'mLlAuthGroup'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mAvatar = null;
        target.tvName = null;
        target.mLlAuthGroup = null;
    }
}
