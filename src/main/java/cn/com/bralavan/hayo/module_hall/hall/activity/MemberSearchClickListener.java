/*
 * Debounced click listener on the member-search button; each click that passes the debounce is
 * forwarded to MemberSearchActivity.onViewClicked.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberSearchClickListener extends DebouncingOnClickListener {
    final MemberSearchActivity_ViewBinding binding;
    final MemberSearchActivity activity;

    MemberSearchClickListener(MemberSearchActivity_ViewBinding binding, MemberSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
