/*
 * Connects TeamInfoShowActivity's fields to the views of its layout and wires taps back to it. The
 * constructor looks up each required view and stores it in the activity's field; for eight rows it
 * also keeps the view here and attaches a debouncing listener that forwards to onViewClicked.
 * unbind reverses this: it clears the activity's fields, then detaches and drops those eight
 * listeners, and it may run only once.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.common.widget.TutuSwitchView;
import cn.com.bralavan.hayo.module_hall.team.view.widget.GridMemberView;

import com.coorchice.library.SuperTextView;

public class TeamInfoShowActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private TeamInfoShowActivity target;

  /**
   * This and the next seven view fields exist so unbind can detach the click listeners their views
   * carry.
   */
  private View teamIconView;

  private View teamNameView;

  private View checkAllMemberView;

  private View setTeamManagersView;

  private View teamMuteMemberView;

  private View clearChatHistoryView;

  private View operationView;

  private View setHteamNoticeView;

  @UiThread
  public TeamInfoShowActivity_ViewBinding(TeamInfoShowActivity target, View source) {
    this.target = target;
    // Plain fields use findRequiredViewAsType, which finds and casts in one step because no
    // listener is needed.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTeamType = Utils.findRequiredViewAsType(source, R.id.tv_team_type, "field 'tvTeamType'", TextView.class);
    target.tvTeamIcon = Utils.findRequiredViewAsType(source, R.id.tv_team_icon, "field 'tvTeamIcon'", TextView.class);
    target.ivTeamIcon = Utils.findRequiredViewAsType(source, R.id.iv_team_icon, "field 'ivTeamIcon'", CircleImageView.class);
    target.ivTeamIconMore = Utils.findRequiredViewAsType(source, R.id.iv_team_icon_more, "field 'ivTeamIconMore'", ImageView.class);
    // Clickable rows are found as a plain View first so the same object can be cast into the
    // field, kept for unbind and given its listener.
    View view = Utils.findRequiredView(source, R.id.rl_team_icon, "field 'rlTeamIcon' and method 'onViewClicked'");
    target.rlTeamIcon = Utils.castView(view, R.id.rl_team_icon, "field 'rlTeamIcon'", LinearLayout.class);
    this.teamIconView = view;
    // Each listener gets this binding and the activity; all eight forward to onViewClicked, which
    // picks the action by view id.
    view.setOnClickListener(new TeamIconClickAction(this, target));
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_team_name, "field 'rlTeamName' and method 'onViewClicked'");
    target.rlTeamName = Utils.castView(view, R.id.rl_team_name, "field 'rlTeamName'", LinearLayout.class);
    this.teamNameView = view;
    view.setOnClickListener(new TeamNameClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.ll_check_all_member, "field 'llCheckAllMember' and method 'onViewClicked'");
    target.llCheckAllMember = Utils.castView(view, R.id.ll_check_all_member, "field 'llCheckAllMember'", LinearLayout.class);
    this.checkAllMemberView = view;
    view.setOnClickListener(new CheckAllMemberClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.rl_set_team_managers, "field 'rlSetTeamManagers' and method 'onViewClicked'");
    target.rlSetTeamManagers = Utils.castView(view, R.id.rl_set_team_managers, "field 'rlSetTeamManagers'", LinearLayout.class);
    this.setTeamManagersView = view;
    view.setOnClickListener(new SetManagersClickListener(this, target));
    target.tvTeamNotice = Utils.findRequiredViewAsType(source, R.id.tv_team_notice, "field 'tvTeamNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_mute_member, "field 'llTeamMuteMember' and method 'onViewClicked'");
    target.llTeamMuteMember = Utils.castView(view, R.id.ll_team_mute_member, "field 'llTeamMuteMember'", LinearLayout.class);
    this.teamMuteMemberView = view;
    view.setOnClickListener(new MuteMemberClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_clear_chat_history, "field 'rlClearChatHistory' and method 'onViewClicked'");
    target.rlClearChatHistory = Utils.castView(view, R.id.rl_clear_chat_history, "field 'rlClearChatHistory'", RelativeLayout.class);
    this.clearChatHistoryView = view;
    view.setOnClickListener(new ClearChatHistoryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'onViewClicked'");
    target.btnOperation = Utils.castView(view, R.id.btn_operation, "field 'btnOperation'", SuperTextView.class);
    this.operationView = view;
    view.setOnClickListener(new OperationClickListener(this, target));
    target.ivTeamNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_team_name_arrow, "field 'ivTeamNameArrow'", ImageView.class);
    // The two member grids get their avatar lists later, from showTeamInfo.
    target.gmvAllMembers = Utils.findRequiredViewAsType(source, R.id.gmv_all_members, "field 'gmvAllMembers'", GridMemberView.class);
    target.gmvAdminMembers = Utils.findRequiredViewAsType(source, R.id.gmv_admin_members, "field 'gmvAdminMembers'", GridMemberView.class);
    target.ivManagerArrow = Utils.findRequiredViewAsType(source, R.id.iv_manager_arrow, "field 'ivManagerArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_hteam_notice, "field 'llSetHteamNotice' and method 'onViewClicked'");
    target.llSetHteamNotice = Utils.castView(view, R.id.ll_set_hteam_notice, "field 'llSetHteamNotice'", LinearLayout.class);
    this.setHteamNoticeView = view;
    view.setOnClickListener(new SetNoticeClickListener(this, target));
    target.ivNoticeArrow = Utils.findRequiredViewAsType(source, R.id.iv_notice_arrow, "field 'ivNoticeArrow'", ImageView.class);
    // The divider is only shown or hidden, so it stays a plain View with no cast.
    target.viewMuteLine = Utils.findRequiredView(source, R.id.view_mute_line, "field 'viewMuteLine'");
    target.switchMessageNotifyType = Utils.findRequiredViewAsType(source, R.id.switch_message_notify_type, "field 'switchMessageNotifyType'", TutuSwitchView.class);
  }

  /**
   * Clears the activity's fields before the listeners; a second call finds target null and throws,
   * so callers must unbind exactly once, and overriding subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamInfoShowActivity teamInfoShowActivity = this.target;
    if (teamInfoShowActivity != null) {
      this.target = null;
      teamInfoShowActivity.titleBar = null;
      teamInfoShowActivity.tvTeamType = null;
      teamInfoShowActivity.tvTeamIcon = null;
      teamInfoShowActivity.ivTeamIcon = null;
      teamInfoShowActivity.ivTeamIconMore = null;
      teamInfoShowActivity.rlTeamIcon = null;
      teamInfoShowActivity.tvTeamName = null;
      teamInfoShowActivity.rlTeamName = null;
      teamInfoShowActivity.llCheckAllMember = null;
      teamInfoShowActivity.rlSetTeamManagers = null;
      teamInfoShowActivity.tvTeamNotice = null;
      teamInfoShowActivity.llTeamMuteMember = null;
      teamInfoShowActivity.rlClearChatHistory = null;
      teamInfoShowActivity.btnOperation = null;
      teamInfoShowActivity.ivTeamNameArrow = null;
      teamInfoShowActivity.gmvAllMembers = null;
      teamInfoShowActivity.gmvAdminMembers = null;
      teamInfoShowActivity.ivManagerArrow = null;
      teamInfoShowActivity.llSetHteamNotice = null;
      teamInfoShowActivity.ivNoticeArrow = null;
      teamInfoShowActivity.viewMuteLine = null;
      teamInfoShowActivity.switchMessageNotifyType = null;
      // Detaching each listener drops the view's reference to it, and with it the reference to the
      // activity that the listener holds.
      this.teamIconView.setOnClickListener(null);
      this.teamIconView = null;
      this.teamNameView.setOnClickListener(null);
      this.teamNameView = null;
      this.checkAllMemberView.setOnClickListener(null);
      this.checkAllMemberView = null;
      this.setTeamManagersView.setOnClickListener(null);
      this.setTeamManagersView = null;
      this.teamMuteMemberView.setOnClickListener(null);
      this.teamMuteMemberView = null;
      this.clearChatHistoryView.setOnClickListener(null);
      this.clearChatHistoryView = null;
      this.operationView.setOnClickListener(null);
      this.operationView = null;
      this.setHteamNoticeView.setOnClickListener(null);
      this.setHteamNoticeView = null;
      return;
    }
    // Reached only when target is already null from an earlier unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
