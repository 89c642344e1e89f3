package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of an included toolbar layout (SeekBarPanelBinding holds one as includedToolbar). No
 * screen inflates it or reads a view off it, so it carries no views or variables of its own.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
