/*
 * Binds one live skill tag, an icon and a text view inside a FrameLayout, driven by a
 * LiveSkillVoListBean variable with id 6. setSkill marks bit 1 and invalidateAll marks bit 2.
 * executeBindings loads the skill picture and a used flag when either bit is set, but applies the
 * text background colours only when bit 2 is set. All three views are found by tag, and their tags
 * are cleared in the constructor.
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

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

import com.dratavan.xchat_android_core.user.bean.LiveTagInfo;

public class LiveTagBinding extends LiveSkillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView skillIcon;
    @NonNull
    private final TextView tagText;

    public LiveTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the frame, 1 the icon and 2 the text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LiveTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.skillIcon = (ImageView)bindings[1];
        this.skillIcon.setTag(null);
        this.tagText = (TextView)bindings[2];
        this.tagText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 2 triggers the background step, so a later setSkill, which sets bit 1,
            // never redraws the background.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            this.setSkill((LiveTagInfo.LiveSkillVoListBean)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setSkill(@Nullable LiveTagInfo.LiveSkillVoListBean skill) {
        super.skill = skill;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0L;
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LiveTagInfo.LiveSkillVoListBean skill = super.skill;
        String liveSkillVoListBeanSkillP = null;
        int liveSkillVoListBeanHaGetHas = 0;
        boolean skillGetHasUseInt = false;
        int colorFromResourceIntegerTagT = 0;
        if ((dirtyFlagsLocal & 3L) != 0L) {
            // A null skill leaves the picture URL null and hasUse at 0.
            if (skill != null) {
                liveSkillVoListBeanSkillP = skill.getSkillPicture();
                liveSkillVoListBeanHaGetHas = skill.getHasUse();
            }

            // Only a hasUse of exactly 1 counts as used; 0, 2 or a null skill all give false.
            skillGetHasUseInt = (liveSkillVoListBeanHaGetHas == 1);
        }

        if ((dirtyFlagsLocal & 3L) != 0L) {
            ViewAdapter.setNomalUrl(this.skillIcon, liveSkillVoListBeanSkillP);
            // The text view is passed this boolean, not a URL, through ViewAdapter.setAvatarUrl.
            ViewAdapter.setAvatarUrl(this.tagText, skillGetHasUseInt);
        }

        if ((dirtyFlagsLocal & 2L) != 0L) {
            // Both colours are read from resources on each full pass. The local hasUse variable is
            // reused to hold the white colour.
            colorFromResourceIntegerTagT = ViewDataBinding.getColorFromResource(this.tagText, R.color.appColor);
            liveSkillVoListBeanHaGetHas = ViewDataBinding.getColorFromResource(this.tagText, R.color.white);
            // The app colour and white go to ViewAdapter.setViewBackground together with the fixed
            // arguments 20 and 2.0f.
            ViewAdapter.setViewBackground(this.tagText, colorFromResourceIntegerTagT, 20, 2.0f, liveSkillVoListBeanHaGetHas);
        }
    }


}
