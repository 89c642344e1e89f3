/*
 * Binds the room settings screen into RoomSettingsBindingBase. It maps 35 views: slot 0 is the
 * RelativeLayout root, slots 1 to 10 are tagged views, and slots 11 to 34 are found by id. The
 * ViewStub in slot 34 is wrapped in a ViewStubProxy. The click handler, id 21, is the only
 * variable; its setter sets bit 0x1, notifies listeners and requests a rebind. `executeBindings`
 * attaches the handler to the ten tagged views when bit 0x1 or the full bit 0x2 is set, then runs
 * the labels stub's own binding if the stub has been inflated.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;

public class RoomSettingsBinding extends RoomSettingsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // These 24 ids fill slots 11 to 34; the ten views that take the click handler sit in slots
        // 1 to 10 and are found by tag.
        viewIdIndexes.put(R.id.title_bar, 11);
        viewIdIndexes.put(R.id.iv_avatar, 12);
        viewIdIndexes.put(R.id.iv_arrow, 13);
        viewIdIndexes.put(R.id.name_text, 14);
        viewIdIndexes.put(R.id.tv_room_name, 15);
        viewIdIndexes.put(R.id.rl_pwd, 16);
        viewIdIndexes.put(R.id.pwd_text, 17);
        viewIdIndexes.put(R.id.pwd_edit, 18);
        viewIdIndexes.put(R.id.layout_pwd_result, 19);
        viewIdIndexes.put(R.id.tv_room_label, 20);
        viewIdIndexes.put(R.id.iv_country, 21);
        viewIdIndexes.put(R.id.tv_room_country, 22);
        viewIdIndexes.put(R.id.manager_layout, 23);
        viewIdIndexes.put(R.id.black_layout, 24);
        viewIdIndexes.put(R.id.room_bg_layout, 25);
        viewIdIndexes.put(R.id.audio_layout, 26);
        viewIdIndexes.put(R.id.switch_audio, 27);
        viewIdIndexes.put(R.id.gift_layout, 28);
        viewIdIndexes.put(R.id.screen_layout, 29);
        viewIdIndexes.put(R.id.queuing_micro_mode_layout, 30);
        viewIdIndexes.put(R.id.room_pure_mode_layout, 31);
        viewIdIndexes.put(R.id.tv_room_pure_mode, 32);
        viewIdIndexes.put(R.id.tv_tips_room_pure_mode, 33);
        viewIdIndexes.put(R.id.vs_labels, 34);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public RoomSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots: the root, ten tagged views and 24 views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, includedLayouts, viewIdIndexes));
    }

    private RoomSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast's slot must match the view placed there; slot 34 is a ViewStub and is handed
        // over wrapped in a proxy rather than as a view.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.ImageView) bindings[13]
                , (cn.com.bralavan.hayo.common.widget.CircleImageView) bindings[12]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.TextView) bindings[14]
                , (android.widget.EditText) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.support.constraint.ConstraintLayout) bindings[31]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.Switch) bindings[27]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[8]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[33]
                , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[34])
        );
        // Tags are cleared on the ten tagged views and the root, the same ten views that receive
        // the click handler.
        this.actionIcon.setTag(null);
        this.entryLayout.setTag(null);
        this.optionLayout.setTag(null);
        this.settingLayout.setTag(null);
        this.rowLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.entryIcon.setTag(null);
        this.optionIcon.setTag(null);
        this.settingIcon.setTag(null);
        this.rowIcon.setTag(null);
        this.actionText.setTag(null);
        // Links the proxy to this binding so that a binding created when the stub inflates is
        // attached to it.
        this.vsLabels.setContainingBinding(this);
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
            // 0x2 is the full-rebind bit and lies within the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 21 is accepted; it is cast to OnClickListener, and any other id returns false.
        if (21 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        // 0x3 is the handler bit 0x1 plus the full bit 0x2. For example, after `setClickHandler`
        // the flags are 0x1, 0x1 & 0x3 = 1, and all ten views get the handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionIcon.setOnClickListener(clickHandler);
            this.entryLayout.setOnClickListener(clickHandler);
            this.optionLayout.setOnClickListener(clickHandler);
            this.settingLayout.setOnClickListener(clickHandler);
            this.rowLayout.setOnClickListener(clickHandler);
            this.entryIcon.setOnClickListener(clickHandler);
            this.optionIcon.setOnClickListener(clickHandler);
            this.settingIcon.setOnClickListener(clickHandler);
            this.rowIcon.setOnClickListener(clickHandler);
            this.actionText.setOnClickListener(clickHandler);
        }
        // the inflated labels stub carries its own binding
        if (vsLabels.getBinding() != null) {
            // Runs the child's pending bindings within this pass; before the stub inflates,
            // `getBinding` returns null and this step is skipped.
            executeBindingsOn(vsLabels.getBinding());
        }
    }
}
