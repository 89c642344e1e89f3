/*
 * Binds the activity's five view fields to layout views by id when constructed, and clears them
 * all on unbind. It keeps a reference to the activity until unbind, after which a second unbind
 * throws.
 */
package cn.com.bralavan.hayo.radish.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

public class TaskCenterActivity_ViewBinding implements Unbinder {

    private TaskCenterActivity target;

    @UiThread
    public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View view) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view has a
        // different type.
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.seriesSignedDays = Utils.findRequiredViewAsType(view, R.id.series_signed_days, "field 'seriesSignedDays'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'magicIndicator'", MagicIndicator.class);
        target.signInDayList = Utils.findRequiredViewAsType(view, R.id.sign_in_days, "field 'signInDayList'", RecyclerView.class);
        target.taskList = Utils.findRequiredViewAsType(view, R.id.task_list, "field 'taskList'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a repeated call finds null and throws rather
        // than clearing twice.
        TaskCenterActivity target_ = this.target;
        if (target_ == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target_.titleBar = null;
        target_.seriesSignedDays = null;
        target_.magicIndicator = null;
        target_.signInDayList = null;
        target_.taskList = null;
    }

}
