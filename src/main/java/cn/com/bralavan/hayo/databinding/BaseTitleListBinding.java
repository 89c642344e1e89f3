/*
 * Abstract data-binding holder for a layout with a title bar, a search input and a recycler list.
 * A concrete subclass passes the three views to the constructor, and they are then reachable as
 * final fields without any lookup.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.com.bralavan.hayo.base.TitleBar;

public abstract class BaseTitleListBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    protected BaseTitleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText searchInput, RecyclerView recyclerView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

}
