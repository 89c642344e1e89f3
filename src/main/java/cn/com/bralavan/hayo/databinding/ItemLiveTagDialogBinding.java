/*
 * Binds a live-tag row. The constructor keeps the indicator view, which is found by id, and the
 * icon and name views, which are found by tag, then requests a first rebind. setSkill stores the
 * item, sets the skill bit and requests a rebind. executeBindings takes and clears the bits under
 * the lock. When the full bit or the skill bit is set and a skill is present, it loads the skill's
 * picture into the icon and its name into the text. The static methods inflate or bind the
 * item_live_tag_dialog layout with the default component.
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
 * Binding of the item_live_tag_dialog layout: its views with ids and its variables.
 */
public class ItemLiveTagDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 4 must stay below the 7 slots passed to mapBindings and must match the cast in the
        // private constructor.
        sViewsWithIds.put(R.id.selected_indicator, 4);
    }

    @NonNull
    public final android.view.View selectedIndicator;

    public ItemLiveTagDialogBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots, 0 to 6. The indicator is found by id in slot 4; the icon and name in
        // slots 5 and 6 are found through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemLiveTagDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Its tag is left alone, since this view is found by id rather than by a binding tag.
        this.selectedIndicator = (android.view.View) bindings[4];
        this.skillIcon = (android.widget.ImageView) bindings[5];
        this.skillIcon.setTag(null);
        this.skillName = (android.widget.TextView) bindings[6];
        this.skillName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit, and it lies inside the 0x6 mask of
            // executeBindings.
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
        // 6 is the only id accepted; any other id returns false. A value of another type throws
        // ClassCastException from the cast.
        if (6 == variableId) {
            setSkill((com.dratavan.xchat_android_core.user.bean.LiveTagInfo.LiveSkillVoListBean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSkill(@Nullable com.dratavan.xchat_android_core.user.bean.LiveTagInfo.LiveSkillVoListBean skill) {
        this.mSkill = skill;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Listeners hear of property 6 before the rebind is requested.
        notifyPropertyChanged(6);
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
            mDirtyFlags = 0;
        }
        // The row shows the live tag: its picture, as on the profile, and its name.
        com.dratavan.xchat_android_core.user.bean.LiveTagInfo.LiveSkillVoListBean skill = mSkill;
        // The 0x6 mask covers the full bit 0x2 and the skill bit 0x4. A null skill writes nothing,
        // so setSkill(null) leaves the last picture and name showing.
        if ((dirtyFlags & 0x6L) != 0 && skill != null) {
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setNomalUrl(this.skillIcon, skill.getSkillPicture());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.skillName, skill.getSkillName());
        }
    }

    @NonNull
    private final android.widget.ImageView skillIcon;
    @NonNull
    private final android.widget.TextView skillName;
    /** The row's item, as its adapter sets it (variable 6). */
    @Nullable
    private com.dratavan.xchat_android_core.user.bean.LiveTagInfo.LiveSkillVoListBean mSkill;

    private long mDirtyFlags = -1L;

    @NonNull
    public static ItemLiveTagDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_live_tag_dialog under root with the default component. attachToRoot
        // decides whether the new view is added to root.
        return ViewDataBinding.<ItemLiveTagDialogBinding>inflateInternal(inflater, R.layout.item_live_tag_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLiveTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent and no attach, so the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveTagDialogBinding bind(@NonNull View view) {
        // The cast assumes view is the root of an item_live_tag_dialog layout.
        return (ItemLiveTagDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_live_tag_dialog);
    }
}
