/*
 * Declares the views of a room header and seat area, including a KtvView and an SVGAImageView,
 * plus two bindable variables: a RoomInfo and a Boolean enabled flag. A subclass passes the
 * fifteen views in through the constructor and implements setRoomInfo and setEnabled to store each
 * value and schedule a refresh of the views that depend on it.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.avroom.ktv.KtvView;

import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public abstract class RoomKtvLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout micLayout;

  @NonNull
  public final RelativeLayout faceView;

  @NonNull
  public final FrameLayout headFrame;

  @NonNull
  public final TextView roomTypeText;

  @NonNull
  public final ImageView roomBadgeImage;

  @NonNull
  public final LinearLayout seatLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SVGAImageView svgaMicroView;

  @NonNull
  public final TextView roomDescText;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View cpNullView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final KtvView ktvView;

  /**
   * May be null; the implementing class reads its type when choosing what the seat and mic views
   * show.
   */
  @Bindable
  protected RoomInfo mRoomInfo;

  /**
   * Boxed, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mEnabled;

  /**
   * Fifteen views in a fixed parameter order that a subclass must match when casting from its
   * bindings array.
   */
  protected RoomKtvLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, LinearLayout micLayout,
      RelativeLayout faceView, FrameLayout headFrame, TextView roomTypeText,
      ImageView roomBadgeImage, LinearLayout seatLayout, RecyclerView recyclerView,
      SVGAImageView svgaMicroView, TextView roomDescText, TextView roomNameText,
      TextView timeText, View cpNullView, View dividerView, KtvView ktvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.micLayout = micLayout;
    this.faceView = faceView;
    this.headFrame = headFrame;
    this.roomTypeText = roomTypeText;
    this.roomBadgeImage = roomBadgeImage;
    this.seatLayout = seatLayout;
    this.recyclerView = recyclerView;
    this.svgaMicroView = svgaMicroView;
    this.roomDescText = roomDescText;
    this.roomNameText = roomNameText;
    this.timeText = timeText;
    this.cpNullView = cpNullView;
    this.dividerView = dividerView;
    this.ktvView = ktvView;
  }

  /**
   * The implementation also sets its own dirty bit and schedules a rebind after storing the room.
   */
  public abstract void setRoomInfo(@Nullable RoomInfo roomInfo);

  public abstract void setEnabled(@Nullable Boolean enabled);
}
