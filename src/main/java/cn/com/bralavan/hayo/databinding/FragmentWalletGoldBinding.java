/*
 * Binds the fragment_wallet_gold layout and shows a wallet's gold count in its text view. The
 * private constructor gives slots 1 to 4 to WalletGoldBinding and keeps slot 5 as goldNumView.
 * setWalletInfo, reached directly or through setVariable with id 11, stores the wallet, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then writes the text when the wallet bit or the
 * full-invalidate bit 0x2 is set.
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
 * The fragment_wallet_gold layout's binding that the mapper builds from an inflated root.
 */
public class FragmentWalletGoldBinding extends WalletGoldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_layout, 1);
        sViewsWithIds.put(R.id.loading_more, 2);
        sViewsWithIds.put(R.id.charge_view, 3);
        sViewsWithIds.put(R.id.question_view, 4);
        sViewsWithIds.put(R.id.tv_gold_num, 5);
    }

    public FragmentWalletGoldBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentWalletGoldBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]);
        // The gold text view is kept in this class, not the base, since only executeBindings here
        // writes to it.
        this.goldNumView = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit; with the wallet bit 0x1 it makes up the 0x3 mask
            // tested in executeBindings.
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
        // 11 is the walletInfo variable id; the setter passes the same id to notifyPropertyChanged
        // so listeners on that property hear of the change.
        if (11 == variableId) {
            setWalletInfo((com.dratavan.xchat_android_core.pay.bean.WalletInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setWalletInfo(@Nullable com.dratavan.xchat_android_core.pay.bean.WalletInfo walletInfo) {
        this.mWalletInfo = walletInfo;
        synchronized (this) {
            // The bit is set before the rebind request, so the next pass sees the new wallet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            // Copy and clear in one locked step, so a wallet set on another thread during the pass
            // marks a bit for the next one.
            mDirtyFlags = 0;
        }
        // The gold balance of the wallet the screen sets.
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, after setWalletInfo the flags are 0x1 and 0x1 & 0x3 is nonzero, so the
            // text is written; after the constructor alone they are 0x2, also nonzero. A null
            // wallet passes null text, otherwise the gold number goes through StringUtils.valueOf.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goldNumView, mWalletInfo == null ? null
                    : com.dratavan.xchat_android_core.utils.StringUtils.valueOf(mWalletInfo.getGoldNum()));
        }
    }

    @NonNull
    private final android.widget.TextView goldNumView;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
}
