/*
 * Binds a TeamInfo and a click listener to a team management screen. The public constructor finds
 * 43 views, hands 37 to ActivityTeamManagementBinding, keeps the root and five TextViews itself,
 * and schedules a first bind. Each setter ORs its own dirty bit under the object lock and requests
 * a rebind: 0x1 for teamInfo, 0x2 for the listener, and 0x4 for a full rebind. executeBindings
 * snapshots the bits, recomputes the team text, avatar, switches and divider under mask 0x5, and
 * reassigns listeners under mask 0x6. Changing one variable therefore leaves the other's views
 * untouched.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

public class TeamSettingsBinding extends ActivityTeamManagementBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 0 to 21 are not listed: they hold the views that show bound values or receive the
     * listener, and the constructor clears each one's tag.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(cn.com.bralavan.hayo.R.id.title_bar, 22);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.iv_more, 23);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.rl_team_office_position, 24);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.rl_team_authentication, 25);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.ll_team_manage_label, 26);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.ll_team_manage_container, 27);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.tv_team_icon, 28);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.iv_team_icon_more, 29);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.tv_team_name, 30);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.iv_team_name_more, 31);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.v_div_2, 32);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.tv_set_team_managers, 33);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.iv_set_team_managers_more, 34);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.v_div_3, 35);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.tv_team_mute_member, 36);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.iv_team_mute_member_more, 37);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.v_div_4, 38);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.tv_team_join_auth, 39);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.v_div_5, 40);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.tv_team_group_statistics, 41);
        viewIdMap.put(cn.com.bralavan.hayo.R.id.iv_team_group_statistics_more, 42);
    }

    /**
     * Slot 0 of the bindings array; only its tag is cleared.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // 0x1: teamInfo changed, 0x2: clickListener changed, 0x4: full rebind
    private long dirtyFlags = -1L;
    /**
     * This TextView and the four below are kept only in this subclass; they receive name, counts,
     * amount and role text in executeBindings.
     */
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView managerCountView;
    @NonNull
    private final android.widget.TextView muteCountView;
    @NonNull
    private final android.widget.TextView amountView;
    @NonNull
    private final android.widget.TextView roleView;

    public TeamSettingsBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 43 slots cover indexes 0 to 42, the highest mapped one being
        // iv_team_group_statistics_more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, includedLayouts, viewIdMap));
    }

    private TeamSettingsBinding(final android.databinding.DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Argument order must follow ActivityTeamManagementBinding's constructor. Many arguments
        // share a type, eleven RelativeLayouts and eight TextViews, so a swapped slot compiles but
        // binds data or clicks to the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[21]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[42]
                , (RoundedImageView) bindings[9]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[24]
                , (IOSSwitchView) bindings[18]
                , (IOSSwitchView) bindings[5]
                , (TitleBar) bindings[22]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[30]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[32]
                , (android.view.View) bindings[35]
                , (android.view.View) bindings[38]
                , (android.view.View) bindings[40]
        );
        // Clears the binding markers on the 22 views located by tag, slots 0 to 21, before the
        // bindings take over.
        this.actionButton.setTag(null);
        this.teamAvatarView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[12];
        this.nameView.setTag(null);
        this.managerCountView = (android.widget.TextView) bindings[14];
        this.managerCountView.setTag(null);
        this.muteCountView = (android.widget.TextView) bindings[16];
        this.muteCountView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[20];
        this.amountView.setTag(null);
        this.roleView = (android.widget.TextView) bindings[3];
        this.roleView.setTag(null);
        this.optionLayout.setTag(null);
        this.statisticsLayout.setTag(null);
        this.promptLayout.setTag(null);
        this.managersLayout.setTag(null);
        this.iconLayout.setTag(null);
        this.joinAuthLayout.setTag(null);
        this.memberLayout.setTag(null);
        this.muteMemberLayout.setTag(null);
        this.nameLayout.setTag(null);
        this.joinAuthSwitch.setTag(null);
        this.promptSwitch.setTag(null);
        this.joinAuthView.setTag(null);
        this.memberCountView.setTag(null);
        this.roleDivider.setTag(null);
        setRootTag(root);
        // The first pass runs with teamInfo and clickListener both null; executeBindings describes
        // the resulting defaults.
        invalidateAll();
    }

    /**
     * Writes 0x4, which both masks (0x5 and 0x6) include, so a full rebind refreshes the data
     * views and the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
     * 22 selects teamInfo and 21 the click listener; 21 is also the listener id in
     * SocialAccountsBinding. Other ids return false, and a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setTeamInfo((TeamInfo) variable);
        } else if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only 0x1, so unless 0x2 or 0x4 is already pending, the next pass skips the listener
     * blocks guarded by 0x6.
     */
    @Override
    public void setTeamInfo(@Nullable final TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Sets only 0x2, so the next pass reassigns listeners without recomputing any teamInfo text.
     */
    @Override
    public void setClickListener(@Nullable final android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (localFieldCount is 0), so field changes never trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, then works only from the local copy. A
     * setter that runs meanwhile sets a bit again and causes another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int teamInfoRole = 0;
        int teamInfoManagerCount = 0;
        int teamInfoMemberCount = 0;
        int teamInfoDisabledCount = 0;
        int roleVISIBLE = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TeamInfo teamInfo = this.teamInfo;
        String amountScoreMoney = null;
        String roleString = null;
        String teamInfoIcon = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        double teamInfoTotalAmount = 0;
        String teamInfoName = null;
        String managerCountStrText = null;
        String muteCountStrText = null;
        String joinAuth = null;
        String memberCountText = null;
        boolean teamInfoPromtRole = false;
        String moneyName = null;
        boolean ROLE_MANAGER1 = false;
        boolean isVerify = false;

        if ((dirtyFlags & 0x5L) != 0) {

            // The family comes from a global model, not from a bound variable. It is read only on
            // a pass triggered by teamInfo or a full rebind, and nothing in this binding observes
            // it.
            FamilyInfo myFamily = FamilyModel.Instance().getMyFamily();
            // With teamInfo null every value keeps its default: counts, role and total are 0, name
            // and icon are null, and both switches are off. The join label then uses
            // text_team_join_auth_off, and the role divider is GONE.
            if (teamInfo != null) {
                teamInfoIcon = teamInfo.getIcon();
                teamInfoTotalAmount = teamInfo.getTotalAmount();
                teamInfoName = teamInfo.getName();
                teamInfoPromtRole = teamInfo.isPromt();
                teamInfoManagerCount = teamInfo.getManagerCount();
                teamInfoRole = teamInfo.getRole();
                teamInfoDisabledCount = teamInfo.getDisabledCount();
                teamInfoMemberCount = teamInfo.getMemberCount();
                isVerify = teamInfo.isVerify();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isVerify) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (myFamily != null) {
                moneyName = myFamily.getMoneyName();
            }
            String formattedAmount = ScoreFormatter.format(teamInfoTotalAmount);
            // Each count string is a resource format with the count as its argument; for example,
            // a manager count of 3 is put into text_team_manager_count.
            managerCountStrText = this.managerCountView.getResources().getString(cn.com.bralavan.hayo.R.string.text_team_manager_count, teamInfoManagerCount);
            // The role name comes from TeamMemberInfo's lookup, so every role value passes through
            // it, including 0 for a null teamInfo.
            roleString = TeamMemberInfo.getTeamMemberRoleName(teamInfoRole);
            // Only role 1 makes the role divider VISIBLE; role 2, for example, gives GONE.
            ROLE_MANAGER1 = (teamInfoRole == 1);
            muteCountStrText = this.muteCountView.getResources().getString(cn.com.bralavan.hayo.R.string.text_team_mute_member_count, teamInfoDisabledCount);
            memberCountText = this.memberCountView.getResources().getString(cn.com.bralavan.hayo.R.string.text_team_member_count, teamInfoMemberCount);
            // The join-auth label and the join-auth switch both follow isVerify, so they agree
            // after every pass.
            if (isVerify) {
                joinAuth = this.joinAuthView.getResources().getString(cn.com.bralavan.hayo.R.string.text_team_join_auth_on);
            } else {
                joinAuth = this.joinAuthView.getResources().getString(cn.com.bralavan.hayo.R.string.text_team_join_auth_off);
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (ROLE_MANAGER1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The amount text is the formatted total followed directly by the family's money name,
            // with no separator between them.
            amountScoreMoney = formattedAmount + moneyName;
            roleVISIBLE = ROLE_MANAGER1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The action button gets its listener before the data views are written; it shares mask
        // 0x6 with the listener block at the end.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        // The values computed above are only written under this mask. Outside it they stay at
        // their defaults and the views keep what they showed before.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewAdapter.setAvatarUrl(this.teamAvatarView, teamInfoIcon);
            TextViewBindingAdapter.setText(this.nameView, teamInfoName);
            TextViewBindingAdapter.setText(this.managerCountView, managerCountStrText);
            TextViewBindingAdapter.setText(this.muteCountView, muteCountStrText);
            TextViewBindingAdapter.setText(this.amountView, amountScoreMoney);
            TextViewBindingAdapter.setText(this.roleView, roleString);
            // The switches take their state from teamInfo here and also get the click listener
            // below, so a click reaches the listener while the shown state only changes with the
            // next teamInfo pass.
            ViewAdapter.setIsOn(this.joinAuthSwitch, isVerify);
            ViewAdapter.setIsOn(this.promptSwitch, teamInfoPromtRole);
            TextViewBindingAdapter.setText(this.joinAuthView, joinAuth);
            TextViewBindingAdapter.setText(this.memberCountView, memberCountText);
            this.roleDivider.setVisibility(roleVISIBLE);
        }
        // All eleven targets here, including both switches, share one listener, which must tell
        // them apart, for example by view id.
        if ((dirtyFlags & 0x6L) != 0) {
            this.optionLayout.setOnClickListener(clickListener);
            this.statisticsLayout.setOnClickListener(clickListener);
            this.promptLayout.setOnClickListener(clickListener);
            this.managersLayout.setOnClickListener(clickListener);
            this.iconLayout.setOnClickListener(clickListener);
            this.joinAuthLayout.setOnClickListener(clickListener);
            this.memberLayout.setOnClickListener(clickListener);
            this.muteMemberLayout.setOnClickListener(clickListener);
            this.nameLayout.setOnClickListener(clickListener);
            this.joinAuthSwitch.setOnClickListener(clickListener);
            this.promptSwitch.setOnClickListener(clickListener);
        }
    }
}
