/*
 * Passes debounced clicks on the charm level view on to the user info fragment's onViewClicked
 * handler.
 */
package cn.com.bralavan.hayo.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CharmLevelClickListener extends DebouncingOnClickListener {

    final UserInfoFragment_ViewBinding binding;
    final UserInfoFragment fragment;

    CharmLevelClickListener(UserInfoFragment_ViewBinding binding_, UserInfoFragment fragment_) {
        super();
        binding = binding_;
        fragment = fragment_;
    }

    @Override
    public void doClick(View view) {
        // The butterknife base class calls this only after a click passes its debounce check.
        fragment.onViewClicked(view);
    }

}
