/*
 * Abstract base for a message-list screen. It exposes ten views (input, flex layout, buttons,
 * list, refresh layout, title bar and texts) as public final fields, and declares two bindable
 * variables, a view model and a click handler. A subclass supplies the views through this
 * constructor and implements the two setters, which are where the variables change. The
 * constructor does nothing beyond storing the views.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.base.BaseMsListViewModel;
import cn.com.bralavan.hayo.base.TitleBar;

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class MsListBindingBase extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final FlexboxLayout flexLayout;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SuperTextView actionText;

    // variables
    @Bindable
    protected BaseMsListViewModel viewModel;
    /**
     * Bindable, like `viewModel`; both are written only through the abstract setters below.
     */
    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * Each view is assigned once and never reassigned, because the fields are final.
     */
    protected MsListBindingBase(Object bindingComponent, View root, int localFieldCount
            , EditText editText
            , FlexboxLayout flexLayout
            , ImageButton backButton
            , ImageView avatarImage
            , LinearLayout linearLayout
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
            , TitleBar titleBar
            , TextView titleText
            , SuperTextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.flexLayout = flexLayout;
        this.backButton = backButton;
        this.avatarImage = avatarImage;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    /**
     * The implementing subclass decides how a new view model is marked dirty and bound.
     */
    public abstract void setViewModel(@Nullable BaseMsListViewModel viewModel);

    /**
     * Null is allowed by the annotation; what null does depends on the subclass.
     */
    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
