/*
 * Links RoomOperationDialog's rvOPtList to the rv_opt_list view inside the given root, and clears
 * that link again on unbind.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class RoomOperationDialog_ViewBinding implements Unbinder {
    private RoomOperationDialog target;

    @UiThread
    public RoomOperationDialog_ViewBinding(RoomOperationDialog target, View source) {
        this.target = target;

        // Throws an exception naming the field if the view is absent or is not a RecyclerView.
        target.rvOPtList = Utils.findRequiredViewAsType(source, R.id.rv_opt_list, "field 'rvOPtList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomOperationDialog target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOPtList = null;
    }
}
