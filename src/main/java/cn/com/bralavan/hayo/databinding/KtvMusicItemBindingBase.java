/*
 * Holds the cover image and name text views of the list_item_ktv_select layout together with one
 * MusicInfo variable. A subclass supplies the views through the protected constructor and
 * implements setMusicInfo; getMusicInfo returns the field as stored.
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
 * Binding of the list_item_ktv_select layout: its views and variables, bound by KtvMusicItemBinding.
 */
public abstract class KtvMusicItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.TextView tvMusicName;

    /**
     * Not assigned anywhere in this class, so getMusicInfo returns null unless the subclass's
     * setter has stored a value.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo mMusicInfo;

    protected KtvMusicItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivCover,
            android.widget.TextView tvMusicName) {
        // _localFieldCount tells the base binding how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvMusicName = tvMusicName;
    }

    public abstract void setMusicInfo(@Nullable com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo musicInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    @NonNull
    public static KtvMusicItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<KtvMusicItemBindingBase>inflateInternal(inflater, R.layout.list_item_ktv_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KtvMusicItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvMusicItemBindingBase bind(@NonNull View view) {
        // The view must come from list_item_ktv_select; the returned binding is cast to this
        // abstract type.
        return (KtvMusicItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ktv_select);
    }
}
