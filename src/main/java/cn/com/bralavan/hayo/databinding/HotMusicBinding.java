/*
 * Binds the activity_ktv_select_song layout. It exposes its toolbar, title bar, refresh layout,
 * list and status views as final fields, plus two bindable variables: a click listener and a
 * HotMusicViewModel. The constructor stores the views the concrete binding supplies. Each variable
 * is written through an abstract setter and read back through a getter that returns the stored
 * reference. The inflate and bind factories go through ViewDataBinding for this layout id.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;

/**
 * Binding of the activity_ktv_select_song layout: its views with ids and its variables.
 */
public abstract class HotMusicBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View stvKtvSong;

    @NonNull
    public final android.widget.FrameLayout containerSearch;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView actionText;

    /**
     * Null until setClickHandler stores a listener; only the concrete binding's setter writes it.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickHandler;

    /**
     * Null until setViewModel stores a model.
     */
    @Bindable
    protected cn.com.bralavan.hayo.avroom.ktv.HotMusicViewModel mViewModel;

    /**
     * Only stores the given views; none are looked up by id in this class.
     */
    protected HotMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View stvKtvSong,
            android.widget.FrameLayout containerSearch,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.support.v7.widget.RecyclerView recyclerView,
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
            android.widget.TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stvKtvSong = stvKtvSong;
        this.containerSearch = containerSearch;
        this.content = content;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.actionText = actionText;
    }

    /**
     * The concrete binding decides how the listener is stored and applied to the views; null is
     * allowed.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        // Returns the last listener stored, or null.
        return mClickHandler;
    }

    /**
     * Accepts null per the annotation; the concrete binding stores the model.
     */
    public abstract void setViewModel(@Nullable cn.com.bralavan.hayo.avroom.ktv.HotMusicViewModel viewModel);

    @Nullable
    public cn.com.bralavan.hayo.avroom.ktv.HotMusicViewModel getViewModel() {
        // Returns the last model given to setViewModel, or null before any call.
        return mViewModel;
    }

    @NonNull
    public static HotMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_ktv_select_song with the default component; with attachToRoot false,
        // root only supplies layout params.
        return ViewDataBinding.<HotMusicBinding>inflateInternal(inflater, R.layout.activity_ktv_select_song, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so root-level layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotMusicBinding bind(@NonNull View view) {
        // Works only on the root of an activity_ktv_select_song tree; the cast relies on the
        // binding chosen by that layout id.
        return (HotMusicBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ktv_select_song);
    }
}
