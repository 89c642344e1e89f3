/*
 * Binds the public chat hall layout. The constructor maps the inflated views into an array, hands
 * them to TabPageBinding and schedules a first binding pass. The click listener is the only
 * variable: setting it marks a dirty bit and asks for a rebind, and executeBindings later attaches
 * that listener to both the action button and the title text. Dirty bits are read and written
 * under the instance lock, so a setter running on another thread is not lost between the snapshot
 * and the clear.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;

import com.flyco.tablayout.SlidingTabLayout;

public class PublicChatHallBinding extends TabPageBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    /**
     * Bit 0x1 means the click listener changed and bit 0x2 means invalidateAll. Starting at -1
     * marks every bit as pending.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title_bar, 3);
        viewIdMap.put(R.id.fl_search_hints, 4);
        viewIdMap.put(R.id.stl_public_chat_hall, 5);
        viewIdMap.put(R.id.vp_ait_friend, 6);
    }

    public PublicChatHallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and then cleared, so a change made after this point sets a
            // fresh bit and triggers another pass.
            this.dirtyFlags = 0;
        }
        View.OnClickListener Clicklistener = this.mClickListener;
        // The mask 0x3 covers both bits, so either a new listener or a full invalidate reapplies
        // the listener to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnAction.setOnClickListener(Clicklistener);
            this.tvTitle.setOnClickListener(Clicklistener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            // A value that is not an OnClickListener throws ClassCastException here. Any other id
            // returns false, so the caller knows this binding has no such variable.
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private PublicChatHallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (FrameLayout) bindings[4]
            , (SlidingTabLayout) bindings[5]
            , (TitleBar) bindings[3]
            , (TextView) bindings[1]
            , (ViewPager) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // them.
        this.btnAction.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
