/*
 * Abstract binding that exposes five non-null views of a refreshable list with a header: an icon,
 * a RecyclerView inside a SwipeRefreshLayout, and two DABTextView title lines. It declares no
 * variables.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.ui.widget.DABTextView;

public abstract class TopRefreshListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final DABTextView titleText;
    @NonNull
    public final DABTextView subtitleText;

    /**
     * Subclasses pass in views already resolved from the layout; they are kept in public final
     * fields so callers can use them directly.
     */
    protected TopRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, DABTextView titleText, DABTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
