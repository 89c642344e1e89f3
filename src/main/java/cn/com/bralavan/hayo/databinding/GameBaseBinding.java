/*
 * Holds the GameInfo a layout binds, as a protected @Bindable field, so subclasses can set it and
 * report it as an observable property.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dratavan.xchat_android_core.room.game.GameInfo;

public abstract class GameBaseBinding extends ViewDataBinding {

    protected GameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Bindable
    protected GameInfo mGameInfo;
}
