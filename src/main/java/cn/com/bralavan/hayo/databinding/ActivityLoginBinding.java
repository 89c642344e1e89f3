/*
 * Binds the login layout and gives one click listener to its four social sign-in icons and three
 * text links. The constructor maps thirteen views by id, passes them to the superclass and calls
 * invalidateAll to set bit 0x2. setClick stores the listener and raises 0x1. executeBindings takes
 * and clears the bits under the lock, and when mask 0x3 matches, it sets the same listener on all
 * seven views.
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
 * The activity_login layout's binding that the mapper builds from an inflated root.
 */
public class ActivityLoginBinding extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 13 go to the superclass in this same order, and slots 1 to 7 are the views
        // that get the listener.
        sViewsWithIds.put(R.id.iv_facebook, 1);
        sViewsWithIds.put(R.id.iv_google, 2);
        sViewsWithIds.put(R.id.iv_twitter, 3);
        sViewsWithIds.put(R.id.iv_instagram, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.tv_signUp, 6);
        sViewsWithIds.put(R.id.tv_protocol, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.title_bar, 10);
        sViewsWithIds.put(R.id.status_layout, 11);
        sViewsWithIds.put(R.id.loading_more, 12);
        sViewsWithIds.put(R.id.surface_view, 13);
    }

    public ActivityLoginBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 14 is the highest slot, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.FrameLayout) bindings[8]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[9]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[10]
                , (android.widget.FrameLayout) bindings[11]
                , (android.view.View) bindings[12]
                , (android.view.SurfaceView) bindings[13]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside mask 0x3, so the first pass applies the listener even before
            // setClick is called.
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
        // Only id 21 is accepted; a non-listener object makes the cast throw, and any other id
        // returns false.
        if (21 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        // The field is written before bit 0x1 is raised, so the next pass sees the new listener.
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a setClick made during the pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout hands the click to the views that the screen dispatches on.
        if ((dirtyFlags & 0x3L) != 0) {
            // The seven views share one listener, which receives the clicked view to tell them
            // apart.
            this.ivFacebook.setOnClickListener(mClick);
            this.ivGoogle.setOnClickListener(mClick);
            this.ivTwitter.setOnClickListener(mClick);
            this.ivInstagram.setOnClickListener(mClick);
            this.tvLogin.setOnClickListener(mClick);
            this.tvSignUp.setOnClickListener(mClick);
            this.tvProtocol.setOnClickListener(mClick);
        }
    }

    /**
     * The constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
}
