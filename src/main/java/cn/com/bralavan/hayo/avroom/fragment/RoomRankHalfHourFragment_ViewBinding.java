/*
 * Binds the fourteen view fields of RoomRankHalfHourFragment by id and clears the same fields on
 * unbind. The constructor must receive the fragment's inflated root, because each lookup requires
 * its view to exist with the stated type. The binder holds the target only until unbind.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomRankHalfHourFragment_ViewBinding implements Unbinder {
  private RoomRankHalfHourFragment target;

  /**
   * Each findRequiredViewAsType fails at once if the id is absent or the view has another type;
   * the quoted field name appears in that error message.
   */
  @UiThread
  public RoomRankHalfHourFragment_ViewBinding(RoomRankHalfHourFragment target, View source) {
    this.target = target;

    target.mHalfHourTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_half_hour_tab, "field 'mHalfHourTab'", TextView.class);
    target.mInsideRoomTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_in_room_tab, "field 'mInsideRoomTab'", TextView.class);
    target.mMineInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_room_rank_mine_info, "field 'mMineInfoLayout'", LinearLayout.class);
    target.mMineRanking = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_ranking, "field 'mMineRanking'", TextView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    target.mMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_room_rank_mine_avatar, "field 'mMineAvatar'", CircleImageView.class);
    target.mMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_title, "field 'mMineTitle'", TextView.class);
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.llNumberOne = Utils.findRequiredViewAsType(source, R.id.ll_number_one, "field 'llNumberOne'", LinearLayout.class);
    target.llToLast = Utils.findRequiredViewAsType(source, R.id.ll_to_last, "field 'llToLast'", LinearLayout.class);
    target.tvToLast = Utils.findRequiredViewAsType(source, R.id.tv_to_last, "field 'tvToLast'", TextView.class);
    target.tvLabelTo = Utils.findRequiredViewAsType(source, R.id.tv_label_to, "field 'tvLabelTo'", TextView.class);
    target.mRoomRankRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_room_rank_list, "field 'mRoomRankRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRankHalfHourFragment target = this.target;
    // Unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared so the binder no longer reaches the
    // fragment.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no views after
    // unbind.
    target.mHalfHourTab = null;
    target.mInsideRoomTab = null;
    target.mMineInfoLayout = null;
    target.mMineRanking = null;
    target.ivNumber = null;
    target.mMineAvatar = null;
    target.mMineTitle = null;
    target.tvRoomId = null;
    target.llNumberOne = null;
    target.llToLast = null;
    target.tvToLast = null;
    target.tvLabelTo = null;
    target.mRoomRankRecycler = null;
    target.mRefreshLayout = null;
  }
}
