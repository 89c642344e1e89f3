/*
 * Binds the activity_create_team_message layout and wires one click listener onto its interactive
 * views. The constructor asks mapBindings to locate the views listed in sViewsWithIds, hands them
 * to the superclass, then calls invalidateAll to schedule the first pass. setClickListener and
 * invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and then applies the listener to five views. The layout has no
 * observable fields, so a new listener reaches the views only by calling setClickListener or
 * invalidateAll.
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
 * The activity_create_team_message layout's binding that the mapper builds from an inflated root.
 */
public class ActivityCreateTeamMessageBindingImpl extends ActivityCreateTeamMessageBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the slot numbers must match the casts
     * in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots run from 1 to 16, so adding a view needs a new id here and a matching cast at that
        // slot.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rl_upload_team_icon, 2);
        sViewsWithIds.put(R.id.btn_create_team, 3);
        sViewsWithIds.put(R.id.rl_select_member, 4);
        sViewsWithIds.put(R.id.switch_auth_method, 5);
        sViewsWithIds.put(R.id.rl_switch_auth_method, 6);
        sViewsWithIds.put(R.id.et_team_name, 7);
        sViewsWithIds.put(R.id.iv_team_icon, 8);
        sViewsWithIds.put(R.id.iv_member1, 9);
        sViewsWithIds.put(R.id.iv_member2, 10);
        sViewsWithIds.put(R.id.iv_member3, 11);
        sViewsWithIds.put(R.id.iv_member4, 12);
        sViewsWithIds.put(R.id.iv_member5, 13);
        sViewsWithIds.put(R.id.iv_member6, 14);
        sViewsWithIds.put(R.id.tv_member_count, 15);
        sViewsWithIds.put(R.id.tv_team_name_count, 16);
    }

    public ActivityCreateTeamMessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 17 is the highest slot, 16, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityCreateTeamMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding registers, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (com.dratavan.xchat_android_library.widget.IOSSwitchView) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (cn.com.bralavan.hayo.common.widget.CircleImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]);
        setRootTag(root);
        // Schedules the first pass, so the listener, still null at this point, is applied once
        // before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 stands for everything, and executeBindings tests mask
            // 0x3, which contains it, so any earlier bit is covered.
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
        // Only variable id 21 is accepted; any other id returns false, and an object that is not
        // an OnClickListener makes the cast throw ClassCastException.
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // The field is written before the bit is raised, so the next executeBindings reads the new
        // listener.
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change callbacks on this binding that id 21 changed before the rebind
        // is queued.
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
        // Copies and clears the bits under the lock, so a setter that runs during the view updates
        // raises a fresh bit and queues another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout hands the clickListener to the views that the screen dispatches on.
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views get the same listener, which receives the clicked view and can tell
            // them apart by its id.
            this.rlUploadTeamIcon.setOnClickListener(mClickListener);
            this.btnCreateTeam.setOnClickListener(mClickListener);
            this.rlSelectMember.setOnClickListener(mClickListener);
            this.switchAuthMethod.setOnClickListener(mClickListener);
            this.rlSwitchAuthMethod.setOnClickListener(mClickListener);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
}
