/*
 * Fills the three view fields of RadishRecordActivity from the layout by id and clears them again
 * on unbind. The activity keeps this object as the Unbinder returned by ButterKnife.bind.
 */
package cn.com.bralavan.hayo.radish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

public class RadishRecordActivity_ViewBinding implements Unbinder {
    private RadishRecordActivity target;

    @UiThread
    public RadishRecordActivity_ViewBinding(RadishRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted field name appears in that error.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_radish_record, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mVpRadishRecord = Utils.findRequiredViewAsType(source, R.id.vp_radish_record, "field 'mVpRadishRecord'", ViewPager.class);
        target.tvTotalRadish = Utils.findRequiredViewAsType(source, R.id.tv_total_radish, "field 'tvTotalRadish'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RadishRecordActivity target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mVpRadishRecord = null;
        target.tvTotalRadish = null;
    }
}
