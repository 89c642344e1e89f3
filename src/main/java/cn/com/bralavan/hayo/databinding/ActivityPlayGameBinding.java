/*
 * Declares the views and variables of the activity_play_game layout for a subclass to fill and
 * bind. The constructor takes six views from the caller and looks up six more by id under the
 * root. The static inflate and bind methods build instances through the data-binding runtime with
 * the default component. Setting the click listener and the game view model is left to the
 * subclass, while setViewModel keeps its value and then forwards it to setGameViewModel.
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
 * Binding of the activity_play_game layout: its views and variables, bound by GameSeatBinding.
 */
public abstract class ActivityPlayGameBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView ivAnchorAvatar;

    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView ivSeatAvatar;

    @NonNull
    public final android.widget.ImageView ivAction;

    @NonNull
    public final android.widget.TextView tvAnchorNick;

    @NonNull
    public final android.widget.TextView tvSeatNick;

    /**
     * Passed in by the subclass, and distinct from webView below, which is found by id.
     */
    @NonNull
    public final android.webkit.WebView webview;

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

    /**
     * Found by R.id.web_view, so it may be a different view from webview.
     */
    @NonNull
    public final android.webkit.WebView webView;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Read by getGameViewModel, but this class never assigns it.
     */
    @Bindable
    protected cn.com.bralavan.hayo.avroom.game.GameViewModel mGameViewModel;

    /**
     * Assigned only by setViewModel.
     */
    @Bindable
    protected cn.com.bralavan.hayo.avroom.game.GameViewModel mViewModel;

    /**
     * The six view arguments arrive already resolved, in the order of the fields they fill.
     */
    protected ActivityPlayGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.common.widget.CircleImageView ivAnchorAvatar,
            cn.com.bralavan.hayo.common.widget.CircleImageView ivSeatAvatar,
            android.widget.ImageView ivAction,
            android.widget.TextView tvAnchorNick,
            android.widget.TextView tvSeatNick,
            android.webkit.WebView webview) {
        // The count tells the base class how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAnchorAvatar = ivAnchorAvatar;
        this.ivSeatAvatar = ivSeatAvatar;
        this.ivAction = ivAction;
        this.tvAnchorNick = tvAnchorNick;
        this.tvSeatNick = tvSeatNick;
        this.webview = webview;
        // Views that the screens reach by id besides the bound ones.
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.titleBar = (cn.com.bralavan.hayo.base.TitleBar) _root.findViewById(R.id.title_bar);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        this.loadingMore = _root.findViewById(R.id.loading_more);
        // Each lookup runs once, here, so a view added under the root later is not picked up.
        this.webView = (android.webkit.WebView) _root.findViewById(R.id.web_view);
    }

    /**
     * Left to the subclass, which decides how a new listener reaches the views.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setGameViewModel(@Nullable cn.com.bralavan.hayo.avroom.game.GameViewModel gameViewModel);

    @Nullable
    public cn.com.bralavan.hayo.avroom.game.GameViewModel getGameViewModel() {
        return mGameViewModel;
    }

    /**
     * mViewModel is set first, so getViewModel already returns the new model while
     * setGameViewModel runs.
     */
    public void setViewModel(@Nullable cn.com.bralavan.hayo.avroom.game.GameViewModel viewModel) {
        this.mViewModel = viewModel;
        // viewModel and gameViewModel are one variable (id 26): the screen sets it under the
        // first name, the binding reads it under the second.
        setGameViewModel(viewModel);
    }

    @Nullable
    public cn.com.bralavan.hayo.avroom.game.GameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPlayGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<ActivityPlayGameBinding>inflateInternal(inflater, R.layout.activity_play_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the caller must add getRoot() to the view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayGameBinding bind(@NonNull View view) {
        // Binds a view that is already an inflated activity_play_game root instead of inflating a
        // new one.
        return (ActivityPlayGameBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_play_game);
    }
}
