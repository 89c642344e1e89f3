/*
 * Abstract binding base exposing a FrameLayout container and a divider View, plus a bindable
 * GameInfo that subclasses read when binding. The constructor stores the views it is given and
 * forwards the remaining arguments to ViewDataBinding.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.dratavan.xchat_android_core.room.game.GameInfo;

public abstract class GameItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @Bindable
    protected GameInfo gameInfo;
    @NonNull
    public final View dividerView;

    protected GameItemBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.dividerView = dividerView;
    }

}
