/*
 * Grid layout manager that reports it cannot scroll vertically, so a RecyclerView using it never
 * scrolls its rows itself; everything else comes from GridLayoutManager.
 */
package cn.com.bralavan.hayo.radish.signin;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class SignGridLayoutManager extends GridLayoutManager {
    final SignInActivity activity;

    SignGridLayoutManager(SignInActivity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
