/*
 * Concrete binding for dialog_create_room that maps three views by id and declares no variables,
 * so a rebind only clears a dirty flag. The public constructor has mapBindings walk the root into
 * a four-slot array. The private constructor copies slots 1 to 3 into the view fields, tags the
 * root and marks the binding dirty so a rebind is scheduled. setVariable and onFieldChange reject
 * every input.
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
 * Binding of the dialog_create_room layout: its views with ids and its variables.
 */
public class DialogCreateRoomBinding extends ViewDataBinding {

    /**
     * null means no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // cp_room_view goes to slot 1 and is read back as cpRoomView; every slot number must stay
        // below the count of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.cp_room_view, 1);
        sViewsWithIds.put(R.id.normal_room_view, 2);
        sViewsWithIds.put(R.id.room_shows_view, 3);
    }

    @NonNull
    public final android.view.View cpRoomView;

    @NonNull
    public final android.view.View normalRoomView;

    @NonNull
    public final android.view.View roomShowsView;

    public DialogCreateRoomBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is one more than the highest slot index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogCreateRoomBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cpRoomView = (android.view.View) bindings[1];
        this.normalRoomView = (android.view.View) bindings[2];
        this.roomShowsView = (android.view.View) bindings[3];
        // Tags root with this binding, so a later bind(view) on it finds this instance instead of
        // building another.
        setRootTag(root);
        // Replaces mDirtyFlags' initial -1 with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because, with no variables, there is only one thing to rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the same lock as invalidateAll, so afterwards
            // hasPendingBindings returns false; no views are updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The initial value has all bits set; the constructor's invalidateAll overwrites it with 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public static DialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_create_room with the default component; the view is attached to root
        // only when attachToRoot is true.
        return ViewDataBinding.<DialogCreateRoomBinding>inflateInternal(inflater, R.layout.dialog_create_room, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a binding whose root is unattached and has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateRoomBinding bind(@NonNull View view) {
        // Wraps a view already inflated from dialog_create_room; the cast assumes that layout.
        return (DialogCreateRoomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_create_room);
    }
}
