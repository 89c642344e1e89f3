/*
 * ButterKnife click listener for the user info fragment. It debounces clicks and forwards each
 * accepted one to the fragment's onViewClicked.
 */
package cn.com.bralavan.hayo.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoFragmentClickListener extends DebouncingOnClickListener {

    final UserInfoFragment_ViewBinding binding;
    final UserInfoFragment mFragment;

    UserInfoFragmentClickListener(UserInfoFragment_ViewBinding binding, UserInfoFragment fragment) {
        this.binding = binding;
        mFragment = fragment;
    }

    @Override
    public void doClick(View view) {
        mFragment.onViewClicked(view);
    }
}
