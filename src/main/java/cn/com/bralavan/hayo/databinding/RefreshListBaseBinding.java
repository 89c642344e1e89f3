/*
 * Holds four views of a refreshable list screen: a go-to-top image, a RecyclerView, a
 * SwipeRefreshLayout and a title bar. A subclass sets them once through the constructor, and this
 * class declares no variables.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class RefreshListBaseBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView ivGotoTop;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    /**
     * Each view parameter has a distinct type, so passing views in the wrong order fails to
     * compile at the call site.
     */
    protected RefreshListBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivGotoTop, android.support.v7.widget.RecyclerView recyclerView, android.support.v4.widget.SwipeRefreshLayout swipeRefresh, cn.com.bralavan.hayo.base.TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.ivGotoTop = ivGotoTop;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
    }
}
