/*
 * Binds a click listener and a song's info into a dialog with cancel, confirm and uploader texts
 * plus a song-name text owned here. Each setter stores its value, sets its own dirty bit, notifies
 * its property id and requests a rebind. executeBindings then updates only the views whose bits
 * are set, so a new song name does not reattach the listeners and a new listener does not rewrite
 * the name.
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
 * The dialog_ktv_select_song layout's binding that the mapper builds from an inflated root.
 */
public class DialogKtvSelectSongBinding extends KtvSelectSongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_sure, 2);
        // Only slots 1 to 3 come from these ids; slot 4, the song-name text, is read from the same
        // array of size 5.
        sViewsWithIds.put(R.id.tv_uploader, 3);
    }

    public DialogKtvSelectSongBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogKtvSelectSongBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        this.musicNameView = (android.widget.TextView) bindings[4];
        // Clears the view's tag once the view is stored in its field.
        this.musicNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here 0x4 is the full-rebind bit, one above the click bit 0x1 and the song-info bit
            // 0x2.
            mDirtyFlags = 0x4L;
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
        if (21 == variableId) {
            // Id 21 sets the listener and id 7 the song info; a value of the wrong type throws
            // ClassCastException, and any other id returns false.
            setClick((android.view.View.OnClickListener) variable);
        } else if (7 == variableId) {
            setMusicInfo((com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setMusicInfo(@Nullable com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo musicInfo) {
        this.mMusicInfo = musicInfo;
        synchronized (this) {
            // Bit 0x2 tells executeBindings to rewrite only the name text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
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
            // Clearing under the lock keeps a concurrent setter's bit for the next pass instead of
            // losing it.
            mDirtyFlags = 0;
        }
        // The layout hands the click to the views that the screen dispatches on.
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 is click or full rebind; after setMusicInfo alone the flags are 0x2, and
            // 0x2 & 0x5 = 0, so the listeners are not reattached.
            this.tvCancel.setOnClickListener(mClick);
            this.tvSure.setOnClickListener(mClick);
        }
        // The dialog names the song the user is about to choose.
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 is song info or full rebind; a null MusicInfo writes null text, which
            // empties the name view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.musicNameView, mMusicInfo == null ? null : mMusicInfo.getMusicName());
        }
    }

    @NonNull
    private final android.widget.TextView musicNameView;

    private long mDirtyFlags = -1L;
}
