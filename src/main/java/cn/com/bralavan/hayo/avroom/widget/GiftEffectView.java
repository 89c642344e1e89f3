/*
 * Banner shown when a gift is sent in a room. showGiftEffect fills in the sender, receiver and
 * gift views, slides and fades the container in, chooses a background from the total price, and
 * can start an SVGA animation from a URL. It then posts message 0 to run six seconds later.
 * UiHandler holds the view weakly and reacts to message 0 by calling slideOut, which moves the
 * container off to the right and attaches GiftEffectAnimListener to the translation animator.
 * cancelDismiss removes that pending message, so the banner stays until another dismiss is
 * scheduled.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftEffectInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ScreenUtil;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class GiftEffectView extends RelativeLayout implements SVGACallback
{
 /**
  * Shared by showGiftEffect, which posts message 0, and cancelDismiss, which removes it.
  */
 private UiHandler uiHandler;
 private RelativeLayout container;
 private CircleImageView benefactorAvatar;
 private CircleImageView receiverAvatar;
 private TextView benefactorNick;
 private TextView receiverNick;
 private TextView giftNumber;
 private TextView giftName;
 private CircleImageView giftImg;
 private ImageView bgImage;
 private ImageView lightBg;
 SVGAImageView svgaView;
 /**
  * Hidden in onFinished once the SVGA animation completes.
  */
 View svgaBg;

 /**
  * Set true on each show; in this class it is cleared only when no gift info can be resolved.
  */
 boolean showing;
 GiftEffectListener effectListener;

 public GiftEffectView(Context context) {
  this(context, null);
 }

 public GiftEffectView(Context context, AttributeSet attrs) {
  this(context, attrs, 0);
 }

 public GiftEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
  super(context, attrs, defStyleAttr);
  initViews();
 }

 public void setGiftEffectListener(GiftEffectListener effectListener) {
  this.effectListener = effectListener;
 }

 public boolean isShowing() {
  return showing;
 }

 /**
  * Removes only the queued what=0 dismiss; a slide-out that is already running is not affected.
  */
 public void cancelDismiss() {
  uiHandler.removeMessages(0);
 }

 private void initViews() {
  LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_effect, this, true);
  // The handler binds to the Looper of the constructing thread, so this view must be built on a
  // thread that has one, normally the main thread.
  uiHandler = new UiHandler(this);
  container = findViewById(R.id.container);
  bgImage = findViewById(R.id.img_bg);
  lightBg = findViewById(R.id.gift_light_bg);
  giftImg = findViewById(R.id.gift_img);
  benefactorAvatar = findViewById(R.id.benefactor_avatar);
  receiverAvatar = findViewById(R.id.receiver_avatar);
  benefactorNick = findViewById(R.id.benefactor_nick);
  receiverNick = findViewById(R.id.receiver_nick);
  giftNumber = findViewById(R.id.gift_number);
  giftName = findViewById(R.id.gift_name);
  svgaView = findViewById(R.id.svga_imageview);
  svgaView.setCallback(this);
  svgaView.setClearsAfterStop(true);   // 播放结束是否停留在最后一帧
  // A single loop means onFinished fires after one pass.
  svgaView.setLoops(1);
  svgaBg = findViewById(R.id.svga_imageview_bg);
 }

 public void showGiftEffect(GiftEffectInfo giftEffectInfo) {
  showing = true;
  // The local catalog entry is preferred; the gift embedded in the message is used when the
  // catalog lacks the id or its URL is empty.
  GiftInfo giftInfo = GiftModel.get().findGiftInfoById(giftEffectInfo.getGiftId());
  if (giftInfo == null || TextUtils.isEmpty(giftInfo.getGiftUrl())) {
   giftInfo = giftEffectInfo.getGift();
  }
  // When both sources are null, nothing is shown, no dismiss is scheduled and showing reverts to
  // false.
  if (giftInfo != null) {
   ImageLoader.loadImageNoAnimate(benefactorAvatar.getContext(), giftEffectInfo.getAvatar(), benefactorAvatar);
   ImageLoader.loadImageNoAnimate(giftImg.getContext(), giftInfo.getGiftUrl(), giftImg);
   benefactorNick.setText(giftEffectInfo.getNick());
   // For example, a gift count of 3 shows "X3".
   giftNumber.setText("X" + giftEffectInfo.getGiftNum());
   giftName.setText(giftInfo.getGiftName());
   container.setVisibility(VISIBLE);
   //1: 指定，2：九麦，3：全麦

   if (giftEffectInfo.getGiftReceiveType() == 1) {
    // Type 1 uses only the first target, so the target list must be non-empty.
    GiftReceiver giftReceiver = giftEffectInfo.getTargetUsers().get(0);
    ImageLoader.loadUserHeadDefault(receiverAvatar.getContext(), giftReceiver.getAvatar(), receiverAvatar);
    receiverNick.setText(giftReceiver.getNick());
   } else if (giftEffectInfo.getGiftReceiveType() == 3) {
    // Type 3 uses the app logo and a generic all-mic label instead of a user.
    receiverAvatar.setImageResource(R.mipmap.app_logo);
    receiverNick.setText(BasicConfig.INSTANCE.getString(R.string.all_mic));
   } else if(giftEffectInfo.getGiftReceiveType() == 2){
    // Type 2 lists 1-based mic positions; for example, receivers on positions 0 and 4 give
    // "1<mic>,5<mic>". Receivers not found in the queue are skipped, and any other type leaves the
    // receiver views as they were.
    receiverAvatar.setImageResource(R.mipmap.app_logo);
    StringBuilder receiverStringBuilder = new StringBuilder();
    for (GiftReceiver giftReceiver : giftEffectInfo.getTargetUsers()) {
     RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(giftReceiver.getUid() + "");
     if(roomQueueInfo == null){
      continue;
     }
     receiverStringBuilder.append(roomQueueInfo.mRoomMicInfo.getPosition() + 1).append(BasicConfig.INSTANCE.getString(R.string.mic)).append(",");
    }
    if(receiverStringBuilder.length() > 0) {
     // Strips the trailing comma, which exists only when at least one receiver was found.
     receiverStringBuilder.replace(receiverStringBuilder.lastIndexOf(","), receiverStringBuilder.length(), "");
    }
    receiverNick.setText(receiverStringBuilder.toString());
   }
   // The light background rotates at a steady speed because of the linear interpolator;
   // setAnimation starts it on the next draw.
   Animation giftEffectImgAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.light_bg_rotate_anim);
   LinearInterpolator linearInterpolator = new LinearInterpolator();
   giftEffectImgAnimation.setInterpolator(linearInterpolator);
   lightBg.setAnimation(giftEffectImgAnimation);

   Point point = new Point();
   int x = ScreenUtil.getScreenWidth(getContext());
   point.x = x / 2;
   // Slides from 400dp left of the layout position to half the screen width minus half the
   // container width; for a 1080px screen and a 600px container that is 540 - 300 = 240. Before
   // layout the width is 0, so the end value is 540.
   ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(container, "translationX", -UIUtil.dip2px(getContext(), 400), point.x - container.getWidth() / 2).setDuration(500);
   AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
   translationAnimator.setInterpolator(interpolator);
   translationAnimator.start();

   // The fade-in runs in parallel with the slide and has the same 500ms duration.
   ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f).setDuration(500);
   AccelerateDecelerateInterpolator alphaInterpolator = new AccelerateDecelerateInterpolator();
   alphaAnimator.setInterpolator(alphaInterpolator);
   alphaAnimator.start();

   // Total price is unit gold price × count × number of targets; for example, 52 × 10 × 1 = 520
   // picks bg_1. Totals below 520 leave the previous background in place.
   int price = giftInfo.getGoldPrice() * giftEffectInfo.getGiftNum() * giftEffectInfo.getTargetUsers().size();
   if (price >= 520 && price < 4999) {
    bgImage.setImageResource(R.drawable.icon_gift_effect_bg_1);
   } else if (price >= 4999 && price < 9999) {
    bgImage.setImageResource(R.drawable.icon_gift_effect_bg_2);
   } else if (price >= 9999) {
    bgImage.setImageResource(R.drawable.icon_gift_effect_bg_3);
   }
   // Dismissal is scheduled six seconds out whether or not an SVGA animation plays.
   uiHandler.sendEmptyMessageDelayed(0, 6000);
   // A malformed URL is only logged, and the banner carries on without the animation.
   if (giftInfo.isHasVggPic() && !StringUtil.isEmpty(giftInfo.getVggUrl())) {
    try {
     loadVggAnimation(giftInfo.getVggUrl());
    } catch (MalformedURLException e) {
     e.printStackTrace();
    }
   }
  } else {
   showing = false;
  }
 }

 private void loadVggAnimation(String url) throws MalformedURLException {
  // When the room-wide mIsNeedGiftEffect switch is off, the SVGA step is skipped silently.
  if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
   return;
  }
  SVGAParser parser = new SVGAParser(getContext());
  URL urlObj = new URL(url);
  // Parsing completes through GiftSvgaCallback, which is given this view.
  parser.parse(urlObj, new GiftSvgaCallback(this));
 }

 /**
  * Starts from the container's current x so that a banner caught mid-slide leaves from where it
  * is; GiftEffectAnimListener is notified through the translation animator.
  */
 private void slideOut() {
   // 特效关闭
  ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(container, "translationX", container.getX(), ScreenUtil.getScreenWidth(getContext())).setDuration(500);
  AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
  translationAnimator.setInterpolator(interpolator);
  translationAnimator.start();

  ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f).setDuration(500);
  AccelerateDecelerateInterpolator alphaInterpolator = new AccelerateDecelerateInterpolator();
  translationAnimator.setInterpolator(alphaInterpolator);
  translationAnimator.addListener(new GiftEffectAnimListener(this));
  alphaAnimator.start();

 }

 @Override
 public void onRepeat() {

 }

 @Override
 public void onFinished() {
  // Hides the backdrop when the single SVGA loop ends.
  svgaBg.setVisibility(GONE);
 }

 @Override
 public void onStep(int frame, double percentage) {

 }

 /**
  * Static, with a weak reference, so that the delayed message does not keep the view alive; if the
  * view has been collected, the message is ignored.
  */
 private static class UiHandler extends Handler {

  private WeakReference<GiftEffectView> viewRef;

  UiHandler(GiftEffectView giftEffectView) {
   viewRef = new WeakReference<>(giftEffectView);
  }

  @Override
  public void handleMessage(Message msg) {
   super.handleMessage(msg);
   if (viewRef != null) {
    GiftEffectView giftEffectView = viewRef.get();
    if (giftEffectView == null) {
     return;
    }
    switch (msg.what) {
     case 0:
      giftEffectView.slideOut();
      break;
    }
   }
  }
 }

 public interface GiftEffectListener {
  void onEffectFinished();
 }
}
