/*
 * Holds six views of the list_item_ktv_song layout and two bindable variables, a MusicInfo and a
 * click handler, for a subclass that implements both setters. The getters return the values the
 * subclass last stored, or null before any set. The static inflate and bind methods create a
 * binding from a new or an already inflated view through the default binding component.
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
 * Binding of the list_item_ktv_song layout: its views and variables, bound by MusicItemBinding.
 */
public abstract class MusicItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView cover;

    @NonNull
    public final android.widget.ImageView stvDelete;

    @NonNull
    public final android.widget.ImageView stvTop;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.LivingIconView tvSinging;

    @NonNull
    public final android.widget.TextView nick;

    @NonNull
    public final android.widget.TextView title;

    @Bindable
    protected com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo mMusicInfo;

    @Bindable
    protected android.view.View.OnClickListener mClickHandler;

    /**
     * Arguments are stored in this order; cover, stvDelete and stvTop share the ImageView type, as
     * nick and title share TextView, so a swap compiles but binds the wrong view.
     */
    protected MusicItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView cover,
            android.widget.ImageView stvDelete,
            android.widget.ImageView stvTop,
            cn.com.bralavan.hayo.ui.widget.LivingIconView tvSinging,
            android.widget.TextView nick,
            android.widget.TextView title) {
        // _localFieldCount passes through unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.stvDelete = stvDelete;
        this.stvTop = stvTop;
        this.tvSinging = tvSinging;
        this.nick = nick;
        this.title = title;
    }

    /**
     * Abstract so each subclass decides how a new item reaches the views.
     */
    public abstract void setMusicInfo(@Nullable com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo musicInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static MusicItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, with attachToRoot true, becomes the parent.
        return ViewDataBinding.<MusicItemBindingBase>inflateInternal(inflater, R.layout.list_item_ktv_song, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MusicItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Neither attached nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicItemBindingBase bind(@NonNull View view) {
        return (MusicItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ktv_song);
    }
}
