/*
 * Collects views of the list_item_ktv_room layout and a KtvRoomInfo variable. Four views come
 * through the protected constructor, while a RecyclerView and a SwipeRefreshLayout are looked up
 * by id on the root during construction. setKtvRoomInfo is left to a subclass, and getKtvRoomInfo
 * returns the stored field.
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
 * Binding of the list_item_ktv_room layout: its views and variables, bound by KtvRoomInfoBinding.
 */
public abstract class KtvRoomBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatarImage;

    @NonNull
    public final android.widget.TextView onlineNumText;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView singingText;

    /**
     * Set by an id lookup rather than by the constructor's arguments, so it is null if the
     * inflated root holds no view with that id.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    /**
     * No code in this class writes it; it holds what the subclass's setter stores, and null
     * otherwise.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo ktvRoomInfo;

    protected KtvRoomBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView avatarImage,
            android.widget.TextView onlineNumText,
            android.widget.TextView titleText,
            android.widget.TextView singingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.onlineNumText = onlineNumText;
        this.titleText = titleText;
        this.singingText = singingText;
        // Views that the screens reach by id besides the bound ones.
        this.recyclerView = (android.support.v7.widget.RecyclerView) _root.findViewById(R.id.recyclerView);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) _root.findViewById(R.id.swipe_refresh);
    }

    public abstract void setKtvRoomInfo(@Nullable com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo ktvRoomInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo getKtvRoomInfo() {
        return ktvRoomInfo;
    }

    @NonNull
    public static KtvRoomBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The framework returns the concrete binding for list_item_ktv_room, typed as this
        // abstract class.
        return ViewDataBinding.<KtvRoomBaseBinding>inflateInternal(inflater, R.layout.list_item_ktv_room, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KtvRoomBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvRoomBaseBinding bind(@NonNull View view) {
        // Works on a view already inflated from list_item_ktv_room.
        return (KtvRoomBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ktv_room);
    }
}
