/*
 * ButterKnife binding for MyVoiceActivity. The constructor looks up the required recycler_view and
 * stores it in the activity's recyclerView field, and unbind clears that field again.
 */
package cn.com.bralavan.hayo.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class MyVoiceActivity_ViewBinding implements Unbinder {
    private MyVoiceActivity target;

    @UiThread
    public MyVoiceActivity_ViewBinding(MyVoiceActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVoiceActivity target = this.target;
        // Unbinding a second time throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
