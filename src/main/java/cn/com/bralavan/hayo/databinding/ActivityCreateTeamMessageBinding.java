/*
 * Declares the binding type for the activity_create_team_message layout: sixteen views passed in
 * by a subclass, one alias field and one bindable click listener. The protected constructor stores
 * each view by argument position and points rightBtn at the same Button as btnCreateTeam, so both
 * names reach one widget. setClickListener is left to the subclass, which must record the change
 * for a rebind. The static inflate and bind methods create instances.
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
 * Binding of the activity_create_team_message layout: its views with ids and its variables.
 */
public abstract class ActivityCreateTeamMessageBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.ImageView rlUploadTeamIcon;

    @NonNull
    public final android.widget.Button btnCreateTeam;

    @NonNull
    public final android.widget.RelativeLayout rlSelectMember;

    @NonNull
    public final com.dratavan.xchat_android_library.widget.IOSSwitchView switchAuthMethod;

    @NonNull
    public final android.widget.RelativeLayout rlSwitchAuthMethod;

    @NonNull
    public final android.widget.EditText etTeamName;

    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView ivTeamIcon;

    /**
     * Six ImageViews, filled by the constructor from its ninth through fourteenth arguments in
     * order.
     */
    @NonNull
    public final android.widget.ImageView ivMember1;

    @NonNull
    public final android.widget.ImageView ivMember2;

    @NonNull
    public final android.widget.ImageView ivMember3;

    @NonNull
    public final android.widget.ImageView ivMember4;

    @NonNull
    public final android.widget.ImageView ivMember5;

    @NonNull
    public final android.widget.ImageView ivMember6;

    @NonNull
    public final android.widget.TextView tvMemberCount;

    /** The "n/20" counter of the name's length. */
    @NonNull
    public final android.widget.TextView tvTeamNameCount;

    /** btnCreateTeam under the name the team name watcher uses. */
    @NonNull
    public final android.widget.Button rightBtn;

    /**
     * Bindable so a subclass's setter can notify observers; null until set, and returned unchanged
     * by getClickListener.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Sixteen views stored strictly by position; where parameters share a type, such as the six
     * member ImageViews, a swapped argument still compiles but lands in the wrong field.
     */
    protected ActivityCreateTeamMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.ImageView rlUploadTeamIcon,
            android.widget.Button btnCreateTeam,
            android.widget.RelativeLayout rlSelectMember,
            com.dratavan.xchat_android_library.widget.IOSSwitchView switchAuthMethod,
            android.widget.RelativeLayout rlSwitchAuthMethod,
            android.widget.EditText etTeamName,
            cn.com.bralavan.hayo.common.widget.CircleImageView ivTeamIcon,
            android.widget.ImageView ivMember1,
            android.widget.ImageView ivMember2,
            android.widget.ImageView ivMember3,
            android.widget.ImageView ivMember4,
            android.widget.ImageView ivMember5,
            android.widget.ImageView ivMember6,
            android.widget.TextView tvMemberCount,
            android.widget.TextView tvTeamNameCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.rlUploadTeamIcon = rlUploadTeamIcon;
        this.btnCreateTeam = btnCreateTeam;
        this.rlSelectMember = rlSelectMember;
        this.switchAuthMethod = switchAuthMethod;
        this.rlSwitchAuthMethod = rlSwitchAuthMethod;
        this.etTeamName = etTeamName;
        this.ivTeamIcon = ivTeamIcon;
        this.ivMember1 = ivMember1;
        this.ivMember2 = ivMember2;
        this.ivMember3 = ivMember3;
        this.ivMember4 = ivMember4;
        this.ivMember5 = ivMember5;
        this.ivMember6 = ivMember6;
        this.tvMemberCount = tvMemberCount;
        this.tvTeamNameCount = tvTeamNameCount;
        // No extra view is looked up: rightBtn is the btnCreateTeam object itself, so text, state
        // or listeners set through either field show on the same Button.
        this.rightBtn = btnCreateTeam;
    }

    /**
     * Abstract so the subclass that owns the dirty flags can mark the listener changed and
     * schedule executeBindings.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether root becomes the parent of
     * the inflated tree.
     */
    @NonNull
    public static ActivityCreateTeamMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityCreateTeamMessageBinding>inflateInternal(inflater, R.layout.activity_create_team_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Shorthand for a detached inflation with no parent.
     */
    @NonNull
    public static ActivityCreateTeamMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The cast relies on the view coming from activity_create_team_message.
     */
    @NonNull
    public static ActivityCreateTeamMessageBinding bind(@NonNull View view) {
        return (ActivityCreateTeamMessageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_create_team_message);
    }
}
