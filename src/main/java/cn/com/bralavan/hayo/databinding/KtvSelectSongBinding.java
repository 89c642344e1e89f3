/*
 * Gives typed access to the cancel, confirm and uploader text views of the dialog_ktv_select_song
 * layout and holds two variables, a click listener and a MusicInfo. The views arrive through the
 * protected constructor; both setters are abstract and left to a subclass, while the getters
 * return the fields as they stand.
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
 * Binding of the dialog_ktv_select_song layout: its views with ids and its variables.
 */
public abstract class KtvSelectSongBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvSure;

    @NonNull
    public final android.widget.TextView tvUploader;

    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * Likewise only the subclass's setMusicInfo writes this; the two variables are set
     * independently of each other.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo mMusicInfo;

    protected KtvSelectSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvCancel,
            android.widget.TextView tvSure,
            android.widget.TextView tvUploader) {
        // Forwards the observable-field count chosen by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
        this.tvUploader = tvUploader;
    }

    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    public abstract void setMusicInfo(@Nullable com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo musicInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    @NonNull
    public static KtvSelectSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the framework's concrete binding for dialog_ktv_select_song as this abstract
        // type.
        return ViewDataBinding.<KtvSelectSongBinding>inflateInternal(inflater, R.layout.dialog_ktv_select_song, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KtvSelectSongBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvSelectSongBinding bind(@NonNull View view) {
        return (KtvSelectSongBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ktv_select_song);
    }
}
