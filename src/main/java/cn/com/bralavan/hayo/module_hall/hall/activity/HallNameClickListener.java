/*
 * Forwards clicks from bound views to HallNameSettingActivity.onViewClicked, using ButterKnife's
 * debouncing listener so rapid repeat taps are dropped.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HallNameClickListener extends DebouncingOnClickListener {
    final HallNameSettingActivity activity;
    final HallNameSettingActivity_ViewBinding binding;

    HallNameClickListener(HallNameSettingActivity_ViewBinding viewBinding, HallNameSettingActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
