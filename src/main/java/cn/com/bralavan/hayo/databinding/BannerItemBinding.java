/*
 * Shows one BannerInfo in a layout of three views: a FrameLayout root, an image and a name text.
 * `mapBindings` collects the views, and the constructor clears their tags and schedules a first
 * pass through `invalidateAll`. Setting the banner, directly or through `setVariable` with id 3,
 * sets bit 0x1 in `dirtyFlags` and requests a rebind. `executeBindings` then takes the flags and
 * clears them under the lock on `this`. When the banner bit or the full-rebind bit 0x2 is set, it
 * pushes the banner's picture URL into the image and its name into the text.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

import com.dratavan.xchat_android_core.home.bean.BannerInfo;

public class BannerItemBinding extends BannerItemBindingBase {

    /**
     * With no included layouts and no id table, the three views are found only through their
     * data-binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes = null;

    // views
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView nameText;

    /**
     * Starts with every bit set, but the constructor's `invalidateAll` replaces it with 0x2 before
     * any binding pass runs.
     */
    private long dirtyFlags = -1;

    public BannerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: slot 0 is the root container, slot 1 the image and
        // slot 2 the name text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndexes));
    }

    private BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker that `mapBindings` used to find the view, which
        // leaves the view's tag free.
        this.container.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        // Attaches this binding to the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Runs last so that the first pass sees all final view fields; with no banner set yet, the
        // views are bound with null values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // not missed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 falls inside the 0x3 mask in `executeBindings`, so
            // every view is rebound.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and leaves the value unused.
        // A value that is not a BannerInfo fails with ClassCastException in the cast.
        if (3 == variableId) {
            setBannerInfo((BannerInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the field first, then marks the bit, then notifies listeners for id 3, then requests
     * the rebind, so the pass that follows reads the new value. Null is allowed.
     */
    public void setBannerInfo(@Nullable BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so changes arrive only through the setter.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot-and-clear under the lock: a setter that runs during this pass sets fresh bits,
        // and those bits cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BannerInfo bannerInfo = this.bannerInfo;
        String nameTextGetBannerName = null;
        String bannerInfoBannerPic = null;

        // 0x3 is the banner bit 0x1 plus the full-rebind bit 0x2. For example, after
        // `setBannerInfo` alone the flags are 0x1, and 0x1 & 0x3 = 1, so both values are read.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null banner leaves both strings null, and both views are then bound with null.
            if (bannerInfo != null) {
                // read bannerInfo.bannerName
                nameTextGetBannerName = bannerInfo.getBannerName();
                // read bannerInfo.bannerPic
                bannerInfoBannerPic = bannerInfo.getBannerPic();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask as the read above, so the image and the text are always updated
            // together.
            ViewAdapter.setNomalUrl(this.imageView, bannerInfoBannerPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextGetBannerName);
        }
    }
}
