/*
 * Binds a profile header into ProfileHeaderBinding. It maps nine views: five through tags, which
 * are its own RelativeLayout root and LinearLayout footer plus the avatar, nick and level views,
 * and four by id. Two variables, count (id 27) and click listener (id 21), each set their own
 * dirty bit, notify listeners and request a rebind. `executeBindings` uses the bits to update only
 * what changed. It attaches the listener to the avatar, level and nick views, styles the footer on
 * a full rebind, and marks nick selected for a count of 0 and level selected for a count of 1.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

public class LiveBannerBinding extends ProfileHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Slots 5 to 8 are filled by id; slots 0 to 4 hold the tagged views.
        viewIdIndexes.put(R.id.svga_image_view_bg, 5);
        viewIdIndexes.put(R.id.view, 6);
        viewIdIndexes.put(R.id.rl_top, 7);
        viewIdIndexes.put(R.id.view_pager, 8);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout footerLayout;

    // bit 0: count, bit 1: click listener, bit 2: full rebind
    private long dirtyFlags = -1;

    public LiveBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the five tagged views plus four found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdIndexes));
    }

    private LiveBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast's slot must match the view actually placed there; a mismatch fails with
        // ClassCastException during construction.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[7]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[6]
                , (android.support.v4.view.ViewPager) bindings[8]
        );
        // Clears tags on the five tagged views: avatar, root, footer, nick and level.
        this.avatarView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.nickView.setTag(null);
        this.levelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x4 is the full-rebind bit, and each mask in `executeBindings` contains it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 27 routes to `setCount` and id 21 to `setClickListener`; any other id returns false.
        if (27 == variableId) {
            setCount((Integer) variable);
        } else if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer Count = this.mCount;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // Both flags stay false unless the count or full-rebind bit is set, but in that case they
        // are not applied either.
        boolean selected1 = false;
        boolean selected2 = false;
        // 0x5 is the count bit 0x1 plus the full bit 0x4. For example, when only the listener
        // changed, the flags are 0x2, and 0x2 & 0x5 = 0, so selection is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            // With count 1, `selected1` is true and `selected2` is false; with count 2, both are
            // false.
            selected1 = android.databinding.ViewDataBinding.safeUnbox(Count) == 1;

            selected2 = (android.databinding.ViewDataBinding.safeUnbox(Count)) == 0 ? true : false;
        }
        // 0x6 is the listener bit 0x2 plus the full bit 0x4, so the first pass also attaches the
        // listener, even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.avatarView.setOnClickListener(clickListener);
            this.levelView.setOnClickListener(clickListener);
            this.nickView.setOnClickListener(clickListener);
        }
        // The footer background is constant, so it is applied only when the full bit is set, that
        // is, on the first pass or after `invalidateAll`.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewAdapter.setViewBackground(this.footerLayout, android.databinding.ViewDataBinding.getColorFromResource(footerLayout, R.color.white_tran_10), 50, 0, 0);
        }
        // `selected2` (count 0) goes to the nick view and `selected1` (count 1) to the level view,
        // so at most one of the two is selected.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewAdapter.setViewSelected(this.nickView, selected2);
            ViewAdapter.setViewSelected(this.levelView, selected1);
        }
    }
}
