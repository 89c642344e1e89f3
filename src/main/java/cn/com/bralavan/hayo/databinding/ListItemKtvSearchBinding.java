/*
 * Binds one search result row to a MusicInfo, which enters through setMusicInfo or through
 * setVariable with id 7. Setting it ORs bit 0x1 into mDirtyFlags, notifies property 7 and requests
 * a rebind; invalidateAll instead sets bit 0x2. executeBindings takes the mask under the object's
 * lock and, when either bit is set, writes cover, music name and singer to the three public views.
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
 * Binding of the list_item_ktv_search layout: its views with ids and its variables.
 */
public class ListItemKtvSearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.TextView tvMusicName;

    @NonNull
    public final android.widget.TextView tvSinger;

    /** The found song of this row (variable 7, as the search screen's adapter sets it). */
    @Bindable
    protected com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo mMusicInfo;

    public ListItemKtvSearchBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, and 1 to 3 are the cover, name and singer views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemKtvSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so changes inside MusicInfo are not watched; only a new
        // setMusicInfo call refreshes the row.
        super(bindingComponent, root, 0);
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.tvMusicName = (android.widget.TextView) bindings[2];
        this.tvMusicName.setTag(null);
        this.tvSinger = (android.widget.TextView) bindings[3];
        this.tvSinger.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit here, since 0x1 belongs to musicInfo.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 == variableId) {
            // A non-null object of another type makes this cast throw ClassCastException; null is
            // accepted and clears the row.
            setMusicInfo((com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo) variable);
            return true;
        }
        return false;
    }

    public void setMusicInfo(@Nullable com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo musicInfo) {
        this.mMusicInfo = musicInfo;
        synchronized (this) {
            // ORed so a pending 0x2 survives; before the first rebind the mask becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that property 7 changed, then schedules the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** As the song rows of the KTV lists: cover, name and singer. */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three views are filled from the same instance.
        com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo musicInfo = mMusicInfo;
        // 0x3 matches either bit, for example 0x1 after a new song or 0x2 after invalidateAll.
        // When musicInfo is null, each adapter gets null instead of a field value.
        if ((dirtyFlags & 0x3L) != 0) {
            // The cover goes through the app's own round-cover adapter, while name and singer go
            // through the standard TextView setter.
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setKtvRoundCover(this.ivCover, musicInfo == null ? null : musicInfo.getCover());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicName, musicInfo == null ? null : musicInfo.getMusicName());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSinger, musicInfo == null ? null : musicInfo.getSinger());
        }
    }

    /**
     * Holds -1 only until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public static ListItemKtvSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListItemKtvSearchBinding>inflateInternal(inflater, R.layout.list_item_ktv_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemKtvSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemKtvSearchBinding bind(@NonNull View view) {
        return (ListItemKtvSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ktv_search);
    }
}
