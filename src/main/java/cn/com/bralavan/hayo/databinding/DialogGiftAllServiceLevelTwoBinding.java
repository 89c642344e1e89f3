/*
 * Binds a gift broadcast bean to a layout whose go-to-room view, message text and close view are
 * held by the parent class and whose gift image is held here. The constructors map the views, hand
 * three of them to the parent and mark all bindings dirty. setData stores the bean and requests a
 * rebind, and executeBindings copies the gift URL and message into the image and text once the
 * flags show a change.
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
 * The dialog_gift_all_service_level_two layout's binding that the mapper builds from an inflated root.
 */
public class DialogGiftAllServiceLevelTwoBinding extends AllServiceGiftLevelTwoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot array of size 5: go_room_view 1, message_view 2, close_view 3, iv_gift 4. The
        // parent receives slots 1 to 3 in this order, so a renumbered entry would hand it the
        // wrong view or fail a cast.
        sViewsWithIds.put(R.id.iv_gift, 4);
        sViewsWithIds.put(R.id.go_room_view, 1);
        sViewsWithIds.put(R.id.message_view, 2);
        sViewsWithIds.put(R.id.close_view, 3);
    }

    public DialogGiftAllServiceLevelTwoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogGiftAllServiceLevelTwoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]);
        this.giftImage = (android.widget.ImageView) bindings[4];
        setRootTag(root);
        // Leaves the flags at 0x2, so hasPendingBindings is true from construction on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variable id is accepted; the bean is set only through setData.
        return false;
    }

    @Override
    public void setData(@Nullable com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean data) {
        this.mData = data;
        synchronized (this) {
            // Bit 0x1 records a new bean without clearing a pending full rebind.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // The local copy lets the views be written outside the lock while new changes mark the
            // flags again.
            mDirtyFlags = 0;
        }
        // The banner shows the gift's picture and the message of the gift that was sent.
        if ((dirtyFlags & 0x3L) != 0 && mData != null) {
            // For example, flags 0x1 & 0x3 = 1 runs this branch, but only when mData is non-null;
            // otherwise the image and text stay unchanged.
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setNomalUrl(this.giftImage, mData.getGiftUrl());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, mData.getMsg());
        }
    }

    @NonNull
    private final android.widget.ImageView giftImage;

    private long mDirtyFlags = -1L;
}
