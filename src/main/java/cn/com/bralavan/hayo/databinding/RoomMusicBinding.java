package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of the room's chosen-song list that RoomMusicViewModel drives. The view model reaches it
 * only as a ViewDataBinding, so it declares no views or variables of its own.
 */
public abstract class RoomMusicBinding extends ViewDataBinding {
    protected RoomMusicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
