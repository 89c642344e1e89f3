/*
 * Holds final references to the views of the activity_box_prize_record layout and one
 * click-listener variable, and creates instances through the data binding library. A binding is
 * made either by inflating the layout with inflate or by wrapping an already inflated root with
 * bind. Both paths go through the default binding component to the concrete subclass that the
 * library pairs with this layout id. The listener can only be written through the abstract
 * setClickListener, which that subclass implements, and it is read back through getClickListener.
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
 * Binding of the activity_box_prize_record layout: its views with ids and its variables.
 */
public abstract class PrizeRecordBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View ibClose;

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
    public final android.support.v4.view.ViewPager viewPager;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator magicIndicator;

    /**
     * Read only by getClickListener. Nothing in this class assigns it, so it stays null unless the
     * subclass writes it.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding, which uses it to track observable
     * fields. The view arguments are stored once in final fields, so a binding always points at
     * the views of the root it was built for.
     */
    protected PrizeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View ibClose,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.support.v4.view.ViewPager viewPager,
            cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator magicIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibClose = ibClose;
        this.content = content;
        this.toolbar = toolbar;
        this.titleBar = titleBar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.viewPager = viewPager;
        this.magicIndicator = magicIndicator;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static PrizeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only supplies layout params and the view is not
        // added to it. With true, the inflated layout is added to root. Either way, getRoot() on
        // the result is the layout's top view.
        return ViewDataBinding.<PrizeRecordBinding>inflateInternal(inflater, R.layout.activity_box_prize_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrizeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null root with false means the layout gets no parent layout params and is not
        // attached. The caller must add getRoot() to a container or set it as the content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrizeRecordBinding bind(@NonNull View view) {
        // The view must be the root of an activity_box_prize_record layout. The cast assumes the
        // library returns this class's subclass for that layout id.
        return (PrizeRecordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_box_prize_record);
    }
}
