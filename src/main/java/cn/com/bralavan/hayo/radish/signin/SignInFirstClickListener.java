/*
 * Debounced click listener that hands each click on its view to SignInActivity.onViewClicked,
 * which tells targets apart by view id; the binding reference is stored but not read here.
 */
package cn.com.bralavan.hayo.radish.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInFirstClickListener extends DebouncingOnClickListener {
    final SignInActivity_ViewBinding binding;
    final SignInActivity activity;

    SignInFirstClickListener(SignInActivity_ViewBinding binding, SignInActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
