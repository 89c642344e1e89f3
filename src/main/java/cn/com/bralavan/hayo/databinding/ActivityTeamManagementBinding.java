/*
 * Holds the views of the activity_team_management layout and three bindable variables: teamInfo,
 * clickListener and mClick. A subclass passes thirty-seven views into the protected constructor.
 * The constructor also looks up thirteen more views by id on the root, and it gives three further
 * fields the same objects as titleBar, promptSwitch and joinAuthSwitch. setTeamInfo and
 * setClickListener are left abstract. setClick is implemented here: it stores the listener,
 * attaches it to eight of the looked-up views and then forwards it through setClickListener.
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
 * Binding of the activity_team_management layout: its views and variables, bound by TeamSettingsBinding.
 */
public abstract class ActivityTeamManagementBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button actionButton;

    @NonNull
    public final android.widget.ImageView ivMore;

    @NonNull
    public final android.widget.ImageView ivSetTeamManagersMore;

    @NonNull
    public final android.widget.ImageView ivTeamGroupStatisticsMore;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView teamAvatarView;

    @NonNull
    public final android.widget.ImageView ivTeamIconMore;

    @NonNull
    public final android.widget.ImageView ivTeamMuteMemberMore;

    @NonNull
    public final android.widget.ImageView ivTeamNameMore;

    @NonNull
    public final android.widget.LinearLayout llTeamManageContainer;

    @NonNull
    public final android.widget.TextView llTeamManageLabel;

    @NonNull
    public final android.widget.RelativeLayout optionLayout;

    @NonNull
    public final android.widget.RelativeLayout statisticsLayout;

    @NonNull
    public final android.widget.RelativeLayout promptLayout;

    @NonNull
    public final android.widget.RelativeLayout managersLayout;

    @NonNull
    public final android.widget.RelativeLayout rlTeamAuthentication;

    @NonNull
    public final android.widget.RelativeLayout iconLayout;

    @NonNull
    public final android.widget.RelativeLayout joinAuthLayout;

    @NonNull
    public final android.widget.RelativeLayout memberLayout;

    @NonNull
    public final android.widget.RelativeLayout muteMemberLayout;

    @NonNull
    public final android.widget.RelativeLayout nameLayout;

    @NonNull
    public final android.widget.RelativeLayout rlTeamOfficePosition;

    /**
     * The same object as tsbTeamVerify, so a state change made through either name shows in both.
     */
    @NonNull
    public final com.dratavan.xchat_android_library.widget.IOSSwitchView joinAuthSwitch;

    /**
     * The same object as tsbMessageRemind; listeners or checked state set on one are set on the
     * other.
     */
    @NonNull
    public final com.dratavan.xchat_android_library.widget.IOSSwitchView promptSwitch;

    /**
     * The same object as shareBoard; anything added to the bar through shareBoard appears here.
     */
    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.TextView tvSetTeamManagers;

    @NonNull
    public final android.widget.TextView joinAuthView;

    @NonNull
    public final android.widget.TextView tvTeamGroupStatistics;

    @NonNull
    public final android.widget.TextView tvTeamIcon;

    @NonNull
    public final android.widget.TextView tvTeamJoinAuth;

    @NonNull
    public final android.widget.TextView memberCountView;

    @NonNull
    public final android.widget.TextView tvTeamMuteMember;

    @NonNull
    public final android.widget.TextView tvTeamName;

    @NonNull
    public final android.view.View roleDivider;

    @NonNull
    public final android.view.View vDiv2;

    @NonNull
    public final android.view.View vDiv3;

    @NonNull
    public final android.view.View vDiv4;

    @NonNull
    public final android.view.View vDiv5;

    /**
     * This field and the next ten, up to groupStatisticsDividingLine, plus ivTeamIcon and
     * moneyLayout, are not constructor parameters; the constructor finds them with findViewById on
     * the root, which gives null when the inflated layout has no view with that id.
     */
    @NonNull
    public final android.widget.RelativeLayout rlTeamMuteMember;

    @NonNull
    public final android.widget.LinearLayout rlTeamIcon;

    @NonNull
    public final android.widget.LinearLayout rlTeamName;

    /**
     * One of the eight views setClick wires to the listener, together with btnOperation,
     * rlClearChatHistory, rlGroupStatistics, rlSetTeamManagers, rlTeamIcon, rlTeamMuteMember and
     * rlTeamName.
     */
    @NonNull
    public final android.widget.TextView rlTeamMemberCount;

    @NonNull
    public final android.widget.TextView btnOperation;

    @NonNull
    public final android.widget.RelativeLayout rlClearChatHistory;

    @NonNull
    public final android.widget.RelativeLayout rlGroupStatistics;

    @NonNull
    public final android.widget.LinearLayout rlSetTeamManagers;

    @NonNull
    public final android.view.View teamNameDividingLine;

    @NonNull
    public final android.view.View teamManageDividingLine;

    @NonNull
    public final android.view.View groupStatisticsDividingLine;

    /**
     * Not a separate view: the constructor assigns it the titleBar argument.
     */
    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar shareBoard;

    /**
     * Set from the promptSwitch argument, so it is that switch under a second name.
     */
    @NonNull
    public final com.dratavan.xchat_android_library.widget.IOSSwitchView tsbMessageRemind;

    /**
     * Set from the joinAuthSwitch argument, so it is that switch under a second name.
     */
    @NonNull
    public final com.dratavan.xchat_android_library.widget.IOSSwitchView tsbTeamVerify;

    /**
     * Found by the iv_team_icon id on the root, separately from teamAvatarView, which arrives as a
     * parameter.
     */
    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView ivTeamIcon;

    /** The family money row, shown only when the family has money turned on. */
    @NonNull
    public final android.view.View moneyLayout;

    /**
     * Null until a setTeamInfo implementation assigns it; getTeamInfo returns this field as it
     * stands.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.team.bean.TeamInfo teamInfo;

    /**
     * Reached through the abstract setClickListener, which setClick calls with the same listener
     * it stores in mClick.
     */
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * setClick writes this before wiring any view, so getClick returns the listener last passed to
     * setClick.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * Callers pass views by position; many parameters share a type, such as the RelativeLayouts,
     * TextViews and dividers, so a swapped argument compiles and silently binds the wrong view.
     */
    protected ActivityTeamManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button actionButton,
            android.widget.ImageView ivMore,
            android.widget.ImageView ivSetTeamManagersMore,
            android.widget.ImageView ivTeamGroupStatisticsMore,
            com.makeramen.roundedimageview.RoundedImageView teamAvatarView,
            android.widget.ImageView ivTeamIconMore,
            android.widget.ImageView ivTeamMuteMemberMore,
            android.widget.ImageView ivTeamNameMore,
            android.widget.LinearLayout llTeamManageContainer,
            android.widget.TextView llTeamManageLabel,
            android.widget.RelativeLayout optionLayout,
            android.widget.RelativeLayout statisticsLayout,
            android.widget.RelativeLayout promptLayout,
            android.widget.RelativeLayout managersLayout,
            android.widget.RelativeLayout rlTeamAuthentication,
            android.widget.RelativeLayout iconLayout,
            android.widget.RelativeLayout joinAuthLayout,
            android.widget.RelativeLayout memberLayout,
            android.widget.RelativeLayout muteMemberLayout,
            android.widget.RelativeLayout nameLayout,
            android.widget.RelativeLayout rlTeamOfficePosition,
            com.dratavan.xchat_android_library.widget.IOSSwitchView joinAuthSwitch,
            com.dratavan.xchat_android_library.widget.IOSSwitchView promptSwitch,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.widget.TextView tvSetTeamManagers,
            android.widget.TextView joinAuthView,
            android.widget.TextView tvTeamGroupStatistics,
            android.widget.TextView tvTeamIcon,
            android.widget.TextView tvTeamJoinAuth,
            android.widget.TextView memberCountView,
            android.widget.TextView tvTeamMuteMember,
            android.widget.TextView tvTeamName,
            android.view.View roleDivider,
            android.view.View vDiv2,
            android.view.View vDiv3,
            android.view.View vDiv4,
            android.view.View vDiv5) {
        // _root must already hold the inflated tree, because the lookups below search it.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.ivMore = ivMore;
        this.ivSetTeamManagersMore = ivSetTeamManagersMore;
        this.ivTeamGroupStatisticsMore = ivTeamGroupStatisticsMore;
        this.teamAvatarView = teamAvatarView;
        this.ivTeamIconMore = ivTeamIconMore;
        this.ivTeamMuteMemberMore = ivTeamMuteMemberMore;
        this.ivTeamNameMore = ivTeamNameMore;
        this.llTeamManageContainer = llTeamManageContainer;
        this.llTeamManageLabel = llTeamManageLabel;
        this.optionLayout = optionLayout;
        this.statisticsLayout = statisticsLayout;
        this.promptLayout = promptLayout;
        this.managersLayout = managersLayout;
        this.rlTeamAuthentication = rlTeamAuthentication;
        this.iconLayout = iconLayout;
        this.joinAuthLayout = joinAuthLayout;
        this.memberLayout = memberLayout;
        this.muteMemberLayout = muteMemberLayout;
        this.nameLayout = nameLayout;
        this.rlTeamOfficePosition = rlTeamOfficePosition;
        this.joinAuthSwitch = joinAuthSwitch;
        this.promptSwitch = promptSwitch;
        this.titleBar = titleBar;
        this.tvSetTeamManagers = tvSetTeamManagers;
        this.joinAuthView = joinAuthView;
        this.tvTeamGroupStatistics = tvTeamGroupStatistics;
        this.tvTeamIcon = tvTeamIcon;
        this.tvTeamJoinAuth = tvTeamJoinAuth;
        this.memberCountView = memberCountView;
        this.tvTeamMuteMember = tvTeamMuteMember;
        this.tvTeamName = tvTeamName;
        this.roleDivider = roleDivider;
        this.vDiv2 = vDiv2;
        this.vDiv3 = vDiv3;
        this.vDiv4 = vDiv4;
        this.vDiv5 = vDiv5;
        // Views that the screens reach by id besides the bound ones.
        this.rlTeamMuteMember = (android.widget.RelativeLayout) _root.findViewById(R.id.rl_team_mute_member);
        this.rlTeamIcon = (android.widget.LinearLayout) _root.findViewById(R.id.rl_team_icon);
        this.rlTeamName = (android.widget.LinearLayout) _root.findViewById(R.id.rl_team_name);
        this.rlTeamMemberCount = (android.widget.TextView) _root.findViewById(R.id.rl_team_member_count);
        this.btnOperation = (android.widget.TextView) _root.findViewById(R.id.btn_operation);
        this.rlClearChatHistory = (android.widget.RelativeLayout) _root.findViewById(R.id.rl_clear_chat_history);
        this.rlGroupStatistics = (android.widget.RelativeLayout) _root.findViewById(R.id.rl_group_statistics);
        this.rlSetTeamManagers = (android.widget.LinearLayout) _root.findViewById(R.id.rl_set_team_managers);
        // These dividers are stored as plain View, so no cast is needed and any view class with
        // the id is accepted.
        this.teamNameDividingLine = _root.findViewById(R.id.team_name_dividing_line);
        this.teamManageDividingLine = _root.findViewById(R.id.team_manage_dividing_line);
        this.groupStatisticsDividingLine = _root.findViewById(R.id.group_statistics_dividing_line);
        // The screen's names for the title bar it adds the share action to, and for the message
        // remind and join verify switches.
        this.shareBoard = titleBar;
        this.tsbMessageRemind = promptSwitch;
        this.tsbTeamVerify = joinAuthSwitch;
        // Order among these assignments does not matter, because each one reads only _root or a
        // constructor argument, never another field.
        this.ivTeamIcon = (cn.com.bralavan.hayo.common.widget.CircleImageView) _root.findViewById(R.id.iv_team_icon);
        this.moneyLayout = _root.findViewById(R.id.money_layout);
    }

    /**
     * getTeamInfo returns the teamInfo field, so an implementation that does not assign it leaves
     * the getter returning the earlier value.
     */
    public abstract void setTeamInfo(@Nullable com.dratavan.xchat_android_core.team.bean.TeamInfo teamInfo);

    @Nullable
    public com.dratavan.xchat_android_core.team.bean.TeamInfo getTeamInfo() {
        return teamInfo;
    }

    /**
     * setClick calls this with its own listener, so an implementation runs every time setClick
     * does, including when the listener is null.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * First mClick is stored, then the listener goes onto eight looked-up views, then
     * setClickListener passes it to the layout's own views. Null removes the listener from those
     * eight views. Each call depends on the constructor's findViewById having found that view.
     */
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        this.btnOperation.setOnClickListener(click);
        this.rlClearChatHistory.setOnClickListener(click);
        this.rlGroupStatistics.setOnClickListener(click);
        this.rlSetTeamManagers.setOnClickListener(click);
        this.rlTeamIcon.setOnClickListener(click);
        this.rlTeamMemberCount.setOnClickListener(click);
        this.rlTeamMuteMember.setOnClickListener(click);
        this.rlTeamName.setOnClickListener(click);
        // The layout's own views take the listener through the binding's variable; without it
        // executeBindings would clear them.
        setClickListener(click);
    }

    @Nullable
    public android.view.View.OnClickListener getClick() {
        // Returns what setClick last stored; it can differ from getClickListener if
        // setClickListener was called directly afterwards.
        return mClick;
    }

    @NonNull
    public static ActivityTeamManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_team_management with the default component and returns the concrete
        // binding the library builds, typed as this abstract class.
        return ViewDataBinding.<ActivityTeamManagementBinding>inflateInternal(inflater, R.layout.activity_team_management, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamManagementBinding bind(@NonNull View view) {
        // The view must be the root of an activity_team_management layout, or the cast fails.
        return (ActivityTeamManagementBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_team_management);
    }
}
