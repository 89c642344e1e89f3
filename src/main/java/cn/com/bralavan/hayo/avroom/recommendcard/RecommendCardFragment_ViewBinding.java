/*
 * Finds the fragment's refreshable list by id on bind and clears it on unbind; the fragment's
 * unbinder field holds this object.
 */
package cn.com.bralavan.hayo.avroom.recommendcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.list.RefreshRecyclerView;

public class RecommendCardFragment_ViewBinding implements Unbinder {
    private RecommendCardFragment target;

    @UiThread
    public RecommendCardFragment_ViewBinding(RecommendCardFragment recommendCardFragment, View view) {
        this.target = recommendCardFragment;
        // Throws if the view is missing or is of another type.
        recommendCardFragment.refreshRecyclerView = Utils.findRequiredViewAsType(view, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendCardFragment recommendCardFragment = this.target;
        // Unbinding twice throws, so onDestroyView must call it only once per bind.
        if (recommendCardFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        recommendCardFragment.refreshRecyclerView = null;
    }
}
