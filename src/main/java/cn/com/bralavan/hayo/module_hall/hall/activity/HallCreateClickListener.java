/*
 * Debounced click listener that ModuleHallActivity_ViewBinding attaches to the create-group view.
 * Each click that passes the debounce is forwarded to ModuleHallActivity.onViewClicked, which
 * checks the view id.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HallCreateClickListener extends DebouncingOnClickListener {
    final ModuleHallActivity_ViewBinding binding;
    final ModuleHallActivity activity;

    HallCreateClickListener(ModuleHallActivity_ViewBinding binding, ModuleHallActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
