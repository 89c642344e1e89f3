/*
 * Declares the binding for the gift wall layout, which shows three gift lists (magic, radish and
 * gift walls), two dividers, a status frame and a loading-more view. Each list is an included
 * UserInfoGiftListLayoutBinding, so the header, RecyclerView and empty view of one list are
 * reached through its field here. Instances come from the static inflate and bind methods, both
 * using the default binding component. A concrete subclass supplies the views through the
 * protected constructor.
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
 * Binding of the fragment_user_info_gift layout: its views with ids and its variables.
 */
public abstract class UserGiftWallBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final UserInfoGiftListLayoutBinding magicWallLayout;

    @NonNull
    public final android.view.View magicWallDivider;

    @NonNull
    public final UserInfoGiftListLayoutBinding radishWallLayout;

    @NonNull
    public final android.view.View radishWallDivider;

    @NonNull
    public final UserInfoGiftListLayoutBinding giftWallLayout;

    /**
     * Three parameters share the type UserInfoGiftListLayoutBinding, so the subclass must pass the
     * magic, radish and gift lists in this exact order or the fields swap silently.
     */
    protected UserGiftWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            UserInfoGiftListLayoutBinding magicWallLayout,
            android.view.View magicWallDivider,
            UserInfoGiftListLayoutBinding radishWallLayout,
            android.view.View radishWallDivider,
            UserInfoGiftListLayoutBinding giftWallLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.magicWallLayout = magicWallLayout;
        // Registers the included binding as contained in this one, making this binding its
        // container; the same call follows each of the three lists.
        setContainedBinding(this.magicWallLayout);
        this.magicWallDivider = magicWallDivider;
        this.radishWallLayout = radishWallLayout;
        setContainedBinding(this.radishWallLayout);
        this.radishWallDivider = radishWallDivider;
        this.giftWallLayout = giftWallLayout;
        setContainedBinding(this.giftWallLayout);
    }

    @NonNull
    public static UserGiftWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_user_info_gift and returns its binding; with attachToRoot false the
        // parent only supplies layout parameters.
        return ViewDataBinding.<UserGiftWallBinding>inflateInternal(inflater, R.layout.fragment_user_info_gift, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, for a view added to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserGiftWallBinding bind(@NonNull View view) {
        // The view must already be the root of an inflated fragment_user_info_gift layout.
        return (UserGiftWallBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_user_info_gift);
    }
}
