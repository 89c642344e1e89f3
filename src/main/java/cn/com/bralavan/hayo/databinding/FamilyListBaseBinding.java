/*
 * Abstract binding holder for a list screen: it keeps back and search images, a search field with
 * a clear image, a SmartRefreshLayout, a RecyclerView and an empty-state text. Subclasses supply
 * the views and implement the click-listener setter.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FamilyListBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ImageView imageSearch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText editSearch;

    @NonNull
    public final ImageView imageClear;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView textEmpty;

    /**
     * The subclass stores this listener in setClickListener and applies it during its bind pass.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Only stores the already-cast views, so subclasses must pass them in this order.
     */
    protected FamilyListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView imageBack, ImageView imageSearch, RecyclerView recyclerView,
                                    EditText editSearch, ImageView imageClear, SmartRefreshLayout refreshLayout,
                                    TextView textEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.imageSearch = imageSearch;
        this.recyclerView = recyclerView;
        this.editSearch = editSearch;
        this.imageClear = imageClear;
        this.refreshLayout = refreshLayout;
        this.textEmpty = textEmpty;
    }

    /**
     * Abstract so that callers holding the base type can set the listener. The subclass flags and
     * schedules its own rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);

}
