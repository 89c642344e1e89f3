/*
 * Debounced listener for a second SignInActivity view; each click goes to the same onViewClicked
 * method, which picks the action by the clicked view's id.
 */
package cn.com.bralavan.hayo.radish.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInSecondClickListener extends DebouncingOnClickListener {
    final SignInActivity_ViewBinding binding;
    final SignInActivity activity;

    SignInSecondClickListener(SignInActivity_ViewBinding binding, SignInActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
