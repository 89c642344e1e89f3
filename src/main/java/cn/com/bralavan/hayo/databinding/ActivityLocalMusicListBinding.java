/*
 * Binds the activity_local_music_list layout, which has neither variables nor views with ids. The
 * constructor maps only the root, and the single scheduled pass just clears mDirtyFlags. The
 * static inflate and bind methods create this binding through the framework with the default
 * component, which keeps the layout id and the binding type paired.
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
 * Binding of the activity_local_music_list layout: its views with ids and its variables.
 */
public class ActivityLocalMusicListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    public ActivityLocalMusicListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The id map is empty, so an array of size 1 is enough.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityLocalMusicListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange never has work.
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit so hasPendingBindings returns true until the next pass.
            mDirtyFlags = 0x1L;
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
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;

    @NonNull
    public static ActivityLocalMusicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_local_music_list and returns its binding; with attachToRoot false,
        // root only supplies layout parameters.
        return ViewDataBinding.<ActivityLocalMusicListBinding>inflateInternal(inflater, R.layout.activity_local_music_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLocalMusicListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalMusicListBinding bind(@NonNull View view) {
        // The view must belong to activity_local_music_list, and the result is cast to this type.
        return (ActivityLocalMusicListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_local_music_list);
    }
}
