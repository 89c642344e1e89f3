/*
 * ButterKnife view binding for AuthSettingAdapter. The constructor looks up the three annotated
 * views in the inflated source view and assigns them to the target's fields, and unbind clears
 * them again.
 */
package cn.com.bralavan.hayo.module_hall.hall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.widget.IOSSwitchView;

public class AuthSettingAdapter_ViewBinding implements Unbinder {
    private AuthSettingAdapter target;

    @UiThread
    public AuthSettingAdapter_ViewBinding(AuthSettingAdapter target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from the layout or the view has a
        // different type, so the layout and the field types must match.
        target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'tvAuthName'", TextView.class);
        target.tvAuthDesc = Utils.findRequiredViewAsType(source, R.id.tv_auth_desc, "field 'tvAuthDesc'", TextView.class);
        target.isvCheck = Utils.findRequiredViewAsType(source, R.id.isv_check, "field 'isvCheck'", IOSSwitchView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthSettingAdapter target = this.target;
        // A second unbind call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAuthName = null;
        target.tvAuthDesc = null;
        target.isvCheck = null;
    }
}
