/*
 * Abstract binding base that holds a FrameLayout content area, a TitleBar and an invite TextView.
 * InviteTitleBarBinding fills these from slots 2, 1 and 3 of its binding array, and they stay
 * fixed once set.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.base.TitleBar;

public abstract class TitleBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvInvite;

    protected TitleBarBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout content, TitleBar titleBar, TextView tvInvite) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.titleBar = titleBar;
        this.tvInvite = tvInvite;
    }

}
