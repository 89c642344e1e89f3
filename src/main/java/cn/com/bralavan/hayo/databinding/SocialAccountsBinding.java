/*
 * Binds one click listener to six row layouts. The public constructor finds 17 views, passes them
 * to ContactBaseBinding and schedules a first bind. setClickListener, or setVariable with id 21,
 * stores the listener, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits under the lock and assigns that same listener to every row, so the listener itself must
 * tell the rows apart.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.R;

public class SocialAccountsBinding extends ContactBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 0 to 6 are not listed here: slot 0 is the root LinearLayout, and slots 1 to 6 are the
     * six RelativeLayout rows that receive the listener.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(R.id.title_bar, 7);
        viewIdMap.put(R.id.tv_phone_label, 8);
        viewIdMap.put(R.id.tv_phone, 9);
        viewIdMap.put(R.id.rtl_ic_arrow_into1, 10);
        viewIdMap.put(R.id.tv_facebook_label, 11);
        viewIdMap.put(R.id.rtl_ic_arrow_into2, 12);
        viewIdMap.put(R.id.tv_google_label, 13);
        viewIdMap.put(R.id.tv_instagram_label, 14);
        viewIdMap.put(R.id.tv_twitter_label, 15);
        viewIdMap.put(R.id.tv_whatsapp_label, 16);
    }
    /**
     * Slot 0 of the bindings array; only its tag is cleared.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // 0x1: clickListener changed, 0x2: full rebind
    private long dirtyFlags = -1L;

    public SocialAccountsBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 17 slots cover indexes 0 to 16, the highest being tv_whatsapp_label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    private SocialAccountsBinding(final android.databinding.DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Argument order must follow ContactBaseBinding's constructor. The six row layouts share a
        // type, so passing slots in another order would compile but give a field the wrong row.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
        );
        // Clears the binding markers on the six rows, which mapBindings locates by tag rather than
        // through viewIdMap.
        this.facebookLayout.setTag(null);
        this.googleLayout.setTag(null);
        this.instagramLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.twitterLayout.setTag(null);
        this.whatsappLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass runs with clickListener still null, so the rows start without a listener.
        invalidateAll();
    }

    /**
     * Writes 0x2 outright; executeBindings tests mask 0x3, so this bit alone reapplies the
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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

    /**
     * 21 is the id under which this binding accepts the click listener. Other ids return false,
     * and a value that is not an OnClickListener throws ClassCastException.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Always marks the binding dirty, even for the same listener, so setting it twice costs one
     * more pass.
     */
    @Override
    public void setClickListener(@Nullable final android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the bits under the lock before reading the field, so a setter that runs
     * during this pass earns another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // A null listener is passed on too, which removes any earlier listener from each row.
        if ((dirtyFlags & 0x3L) != 0) {
            this.facebookLayout.setOnClickListener(clickListener);
            this.googleLayout.setOnClickListener(clickListener);
            this.instagramLayout.setOnClickListener(clickListener);
            this.phoneLayout.setOnClickListener(clickListener);
            this.twitterLayout.setOnClickListener(clickListener);
            this.whatsappLayout.setOnClickListener(clickListener);
        }
    }
}
