/*
 * Wires the views of an inflated user-info layout into the fields of a UserInfoFragment and
 * attaches click listeners to eight of them, using ButterKnife's Utils lookups. The constructor
 * does all lookups and listener setup at once, writing each found view into the fragment. For
 * every clickable view it also keeps its own reference, because four of those views are never
 * stored on the fragment. unbind reverses this by clearing the fragment's fields and detaching the
 * listeners, and it may run only once per binding.
 */
package cn.com.bralavan.hayo.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

import com.coorchice.library.SuperTextView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to tell that the bindings were
   * already cleared.
   */
  private UserInfoFragment target;

  /**
   * The eight View fields below hold the views that got listeners, so unbind can detach each
   * listener even where the fragment keeps no field for that view.
   */
  private View applyHallView;

  private View applyTeamView;

  private View hallTeamLayoutView;

  private View editView;

  private View wealthLevelView;

  private View charmLevelView;

  private View durationLevelView;

  private View medalWallView;

  /**
   * Must run on the UI thread; source is the root of the inflated layout, and every id is looked
   * up beneath it.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first found as a plain View and then cast, so the
    // same reference can be both stored and given a listener.
    View view;
    // The required-view lookups throw if an id is missing from source or has the wrong type; the
    // quoted string names the field in that error message.
    target.tvEmptyPhoto = Utils.findRequiredViewAsType(source, R.id.tv_empty_photo, "field 'tvEmptyPhoto'", TextView.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerView, "field 'photoRecyclerView'", RecyclerView.class);
    target.tvMyMedalWall = Utils.findRequiredViewAsType(source, R.id.tv_my_medal_wall, "field 'tvMyMedalWall'", TextView.class);
    target.medalRecyclerView = Utils.findRequiredViewAsType(source, R.id.medal_recyclerView, "field 'medalRecyclerView'", RecyclerView.class);
    target.tvEmptyMedal = Utils.findRequiredViewAsType(source, R.id.tv_empty_medal, "field 'tvEmptyMedal'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivFamilyBg = Utils.findRequiredViewAsType(source, R.id.iv_family_bg, "field 'ivFamilyBg'", ImageView.class);
    target.ivFamilyCover = Utils.findRequiredViewAsType(source, R.id.iv_family_cover, "field 'ivFamilyCover'", ImageView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.tvFamilyId = Utils.findRequiredViewAsType(source, R.id.tv_family_id, "field 'tvFamilyId'", TextView.class);
    target.tvFamilyMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_family_member_count, "field 'tvFamilyMemberCount'", TextView.class);
    target.llMyFamily = Utils.findRequiredViewAsType(source, R.id.ll_my_family, "field 'llMyFamily'", RelativeLayout.class);
    target.llMyFamilyContainer = Utils.findRequiredViewAsType(source, R.id.ll_my_family_container, "field 'llMyFamilyContainer'", LinearLayout.class);
    target.llHallLayout = Utils.findRequiredViewAsType(source, R.id.ll_hall_layout, "field 'llHallLayout'", LinearLayout.class);
    target.tvHallName = Utils.findRequiredViewAsType(source, R.id.tv_hall_name, "field 'tvHallName'", TextView.class);
    // The description string names both the field and the click method, so a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.stv_apply_hall, "field 'stvApplyHall' and method 'onViewClicked'");
    target.stvApplyHall = Utils.castView(view, R.id.stv_apply_hall, "field 'stvApplyHall'", SuperTextView.class);
    // Kept here as well as on the fragment, so unbind can still reach the view after it has
    // cleared the fragment's field.
    applyHallView = view;
    // The listener gets this binding and the target; its behaviour lives in the listener class,
    // not here.
    view.setOnClickListener(new ApplyHallClickListener(this, target
    ));
    target.tvPublicTeamName = Utils.findRequiredViewAsType(source, R.id.tv_public_team_name, "field 'tvPublicTeamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_apply_team, "field 'stvApplyTeam' and method 'onViewClicked'");
    target.stvApplyTeam = Utils.castView(view, R.id.stv_apply_team, "field 'stvApplyTeam'", SuperTextView.class);
    applyTeamView = view;
    view.setOnClickListener(new ApplyTeamClickListener(this, target
    ));
    view = Utils.findRequiredView(source, R.id.rl_hall_team_layout, "field 'rlHallTeamLayout' and method 'onViewClicked'");
    target.rlHallTeamLayout = Utils.castView(view, R.id.rl_hall_team_layout, "field 'rlHallTeamLayout'", RelativeLayout.class);
    hallTeamLayoutView = view;
    view.setOnClickListener(new HallTeamClickListener(this, target
    ));
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tvFamilyTitle = Utils.findRequiredViewAsType(source, R.id.tv_family_title, "field 'tvFamilyTitle'", TextView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new TagEditClickListener(this, target
    ));
    target.tvWealth = Utils.findRequiredViewAsType(source, R.id.tv_wealth_level, "field 'tvWealth'", TextView.class);
    target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm_level, "field 'tvCharm'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration_level, "field 'tvDuration'", TextView.class);
    // The level rows and the medal wall row are clickable only: no fragment field receives them,
    // so applyHallView-style fields are their sole references.
    view = Utils.findRequiredView(source, R.id.ll_wealth_level, "method 'onViewClicked'");
    wealthLevelView = view;
    view.setOnClickListener(new WealthLevelClickListener(this, target
    ));
    view = Utils.findRequiredView(source, R.id.ll_charm_level, "method 'onViewClicked'");
    charmLevelView = view;
    view.setOnClickListener(new CharmLevelClickListener(this, target
    ));
    view = Utils.findRequiredView(source, R.id.ll_duration_level, "method 'onViewClicked'");
    durationLevelView = view;
    view.setOnClickListener(new DurationLevelClickListener(this, target
    ));
    // The last lookup; if any earlier required view is missing, construction stops at that lookup,
    // and no later listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_medal_wall, "method 'onViewClicked'");
    medalWallView = view;
    view.setOnClickListener(new UserInfoFragmentClickListener(this, target
    ));
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step throws, this binding is marked as
    // unbound.
    this.target = null;

    // Nulls every view field the constructor set on the fragment, so the fragment no longer holds
    // views from this layout after unbind.
    target.tvEmptyPhoto = null;
    target.photoRecyclerView = null;
    target.tvMyMedalWall = null;
    target.medalRecyclerView = null;
    target.tvEmptyMedal = null;
    target.tvDesc = null;
    target.ivFamilyBg = null;
    target.ivFamilyCover = null;
    target.tvFamilyName = null;
    target.tvFamilyId = null;
    target.tvFamilyMemberCount = null;
    target.llMyFamily = null;
    target.llMyFamilyContainer = null;
    target.llHallLayout = null;
    target.tvHallName = null;
    target.stvApplyHall = null;
    target.tvPublicTeamName = null;
    target.stvApplyTeam = null;
    target.rlHallTeamLayout = null;
    target.rvGame = null;
    target.rvTag = null;
    target.llUserInfo = null;
    target.tvFamilyTitle = null;
    target.tvGame = null;
    target.llTag = null;
    target.tvEdit = null;
    target.tvWealth = null;
    target.tvCharm = null;
    target.tvDuration = null;

    // Each listener is removed before its view reference is dropped; the views in these fields are
    // never null here, because the constructor assigned all eight before unbind could run.
    applyHallView.setOnClickListener(null);
    applyHallView = null;
    applyTeamView.setOnClickListener(null);
    applyTeamView = null;
    hallTeamLayoutView.setOnClickListener(null);
    hallTeamLayoutView = null;
    editView.setOnClickListener(null);
    editView = null;
    wealthLevelView.setOnClickListener(null);
    wealthLevelView = null;
    charmLevelView.setOnClickListener(null);
    charmLevelView = null;
    durationLevelView.setOnClickListener(null);
    durationLevelView = null;
    medalWallView.setOnClickListener(null);
    medalWallView = null;
  }
}
