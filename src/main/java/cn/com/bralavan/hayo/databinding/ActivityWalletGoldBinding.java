/*
 * Connects the activity_wallet_gold views to two variables: a click listener and a wallet. Each
 * setter stores its value, sets its own dirty bit (0x1 for the click, 0x2 for the wallet) and asks
 * for a rebind, while invalidateAll sets 0x4, which covers both. executeBindings then takes and
 * clears the bits under the lock and redoes only the parts whose bits are set. The views come from
 * the array that mapBindings fills from the ids in sViewsWithIds.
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
 * The activity_wallet_gold layout's binding that the mapper builds from an inflated root.
 */
public class ActivityWalletGoldBinding extends ActivityWalletGoldBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the numbers must match the indexes cast
     * in the private constructor, e.g. tv_gold_num goes to slot 9, which becomes goldNumView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_wall_gold_charge, 1);
        sViewsWithIds.put(R.id.tv_goto_change_gold, 2);
        sViewsWithIds.put(R.id.iv_gold_question, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.status_layout, 7);
        sViewsWithIds.put(R.id.loading_more, 8);
        sViewsWithIds.put(R.id.tv_gold_num, 9);
    }

    public ActivityWalletGoldBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is not read by this class, and 1 to 9 are the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityWalletGoldBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) bindings[5]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
                , (android.view.View) bindings[8]);
        // Slot 9 is kept here instead of being passed up, since only this class writes its text.
        this.goldNumView = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Gives the first pass work to do, so the listeners and the gold text are filled even if
        // no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks of executeBindings (0x5 and 0x6), so every part is
            // redone; it replaces the old bits rather than adding to them.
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
        // Id 21 goes to setClick and id 11 to setWalletInfo; any other id returns false to say the
        // layout has no such variable, and a value of the wrong type fails the cast.
        if (21 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else if (11 == variableId) {
            setWalletInfo((com.dratavan.xchat_android_core.pay.bean.WalletInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            // Bit 0x1 marks only the listeners as stale.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        // Asks for a later run of executeBindings; bits from several setter calls made before it
        // runs add up and are handled together.
        super.requestRebind();
    }

    @Override
    public void setWalletInfo(@Nullable com.dratavan.xchat_android_core.pay.bean.WalletInfo walletInfo) {
        this.mWalletInfo = walletInfo;
        synchronized (this) {
            // Bit 0x2 marks only the gold text as stale.
            mDirtyFlags |= 0x2L;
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
        // Copying and clearing under the lock means a setter running meanwhile is either seen by
        // this pass or leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout hands the click to the views that the screen dispatches on.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null mClick is passed as is, which removes the listener from each of the three
            // views.
            this.btnWallGoldCharge.setOnClickListener(mClick);
            this.tvGotoChangeGold.setOnClickListener(mClick);
            this.ivGoldQuestion.setOnClickListener(mClick);
        }
        // The gold balance of the wallet the screen sets.
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after setWalletInfo alone the bits are 0x2; 0x2 & 0x5 is 0, so the
            // listeners are skipped, while 0x2 & 0x6 is 0x2, so only this text is redone. A null
            // wallet sets null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goldNumView, mWalletInfo == null ? null
                    : com.dratavan.xchat_android_core.utils.StringUtils.valueOf(mWalletInfo.getGoldNum()));
        }
    }

    @NonNull
    private final android.widget.TextView goldNumView;

    /**
     * Starts at -1, but the constructor's invalidateAll resets it to 0x4 before any pass.
     */
    private long mDirtyFlags = -1L;
}
