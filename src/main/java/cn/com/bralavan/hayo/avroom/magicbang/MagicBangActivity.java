/*
 * Shows a room's magic bang energy screen. init starts the decorative animations and asks
 * MagicBangModel for the summary of the current room. When the summary arrives, summary and
 * energyInfo are stored together and updateView draws the egg level, the progress marker and
 * either the lucky-user panel or the prize panel. While the screen is open, gift and magic events
 * from the chat room stream add energy locally through addEnergy. addEnergy relies on the level
 * thresholds that updateView read. onDestroy stops every animation and the EventBus registration.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.MagicBangBinding;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.opensource.svgaplayer.SVGAParser;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.magicbang.MagicBangModel;
import com.dratavan.xchat_android_core.room.magicbang.bean.EnergyInfo;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangSummary;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityLayout(R.layout.activity_magic_bang)
public class MagicBangActivity extends BaseBindingActivity<MagicBangBinding> {
    /**
     * Width in pixels of the progress track (317 dp, set in init); setEnergyProgress places the
     * marker at a fraction of it.
     */
    private int barWidth = 0;
    /**
     * Cumulative thresholds read from levelEnergyValues[0..2] in updateView. Level 2 progress runs
     * from lv1MaxEnergy to lv2MaxEnergy, and level 3 from lv2MaxEnergy to lv3MaxEnergy. Until
     * updateView succeeds they stay 0.
     */
    private long lv1MaxEnergy = 0;
    private long lv2MaxEnergy = 0;
    private long lv3MaxEnergy = 0;
    private MagicBangSummary summary;
    private MagicBangPrizeDialog bangHelper;
    private AnimationDrawable holeLightAnimation;
    /**
     * Package-private and changed in place by addEnergy, so the shown level and energy can move
     * ahead of the server summary.
     */
    EnergyInfo energyInfo;
    private ValueAnimator topMarginAnimator;
    private ObjectAnimator alphaAnimator;
    private MagicBangRadioGroup.SelectListener radioGroupListener = new MagicBangSelectListener(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, MagicBangActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    private void subscribeRoomEvents() {
        // bindToLifecycle ends the subscription with the activity, so late events cannot call
        // addEnergy or finish on a destroyed screen.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(roomEvent -> {
                    // event codes of the chat room event stream
                    switch (roomEvent.getEvent()) {
                        // Event code 2 closes this screen.
                        case 2:
                            finish();
                            break;
                        case 34:
                            GiftReceiveInfo giftReceiveInfo = roomEvent.getGiftReceiveInfo();
                            // Energy for a single gift is gold price times gift count. Gifts with
                            // no gift data add nothing.
                            if (giftReceiveInfo != null && giftReceiveInfo.getGift() != null)
                                addEnergy(giftReceiveInfo.getGift().getGoldPrice() * giftReceiveInfo.getGiftNum());
                            break;
                        case 35:
                            MultiGiftReceiveInfo multiGiftReceiveInfo = roomEvent.getMultiGiftReceiveInfo();
                            // Multi-target gifts also multiply by the number of receivers, for
                            // example price 10, count 3 and 2 targets add 60.
                            if (multiGiftReceiveInfo != null && multiGiftReceiveInfo.getGift() != null)
                                addEnergy(multiGiftReceiveInfo.getGift().getGoldPrice() * multiGiftReceiveInfo.getGiftNum() * multiGiftReceiveInfo.getTargetUids().size());
                            break;
                        case 53:
                            GiftMultiReceiverInfo giftMultiReceiverInfo = roomEvent.getGiftMultiReceiverInfo();
                            if (giftMultiReceiverInfo != null && giftMultiReceiverInfo.getGift() != null)
                                addEnergy(giftMultiReceiverInfo.getGift().getGoldPrice() * giftMultiReceiverInfo.getGiftNum() * giftMultiReceiverInfo.getTargetUsers().size());
                            break;
                        case 39:
                            MagicReceivedInfo magicReceivedInfo = roomEvent.getMagicReceivedInfo();
                            if (magicReceivedInfo != null) {
                                // Magic price comes from the local MagicModel lookup by id. An
                                // unknown id adds no energy.
                                MagicInfo magicInfo = MagicModel.get().getMagicInfo(magicReceivedInfo.getMagicId());
                                if (magicInfo != null)
                                    addEnergy(magicInfo.getPrice() * magicReceivedInfo.getNumber());
                            }
                            break;
                        case 40:
                            MultiMagicReceivedInfo multiMagicReceivedInfo = roomEvent.getMultiMagicReceivedInfo();
                            if (multiMagicReceivedInfo != null) {
                                MagicInfo magicInfo = MagicModel.get().getMagicInfo(multiMagicReceivedInfo.getMagicId());
                                if (magicInfo != null)
                                    addEnergy(magicInfo.getPrice() * multiMagicReceivedInfo.getNumber() * multiMagicReceivedInfo.getTargetUids().size());
                            }
                            break;
                        default:
                            break;
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bangHelper = new MagicBangPrizeDialog(this);
        // Registered here for onLogoutEvent. The matching unregister is in onDestroy, so the two
        // must stay paired.
        EventBus.getDefault().register(this);
        subscribeRoomEvents();
    }

    /**
     * Needs both summary and energyInfo, and returns silently until the summary request has filled
     * them.
     */
    final void updateView() {
        if (summary == null || energyInfo == null) return;
        float currentMaxProgress = 0f;
        int currentProgress = 0;
        // If levelEnergyValues has fewer than three entries, the error is only logged. Thresholds
        // already read take the new values, and the rest keep their previous ones.
        try {
            lv1MaxEnergy = energyInfo.getLevelEnergyValues()[0];
            lv2MaxEnergy = energyInfo.getLevelEnergyValues()[1];
            lv3MaxEnergy = energyInfo.getLevelEnergyValues()[2];
        } catch (Exception e) {
            Log.e("hsj", "updateView: ", e);
        }
        boolean isLucky = false;
        // Progress is the percentage within the current level's band. For example, at level 2 with
        // lv1=1000, lv2=3000 and energy 2000: (2000-1000)/(3000-1000)*100 = 50. A threshold of 0
        // leaves progress at 0, and an unknown level draws nothing but progress 0.
        switch (energyInfo.getCurrentEggLevel()) {
            case 1:
                mBinding.imageHelp.setImageResource(R.drawable.magic_bang_lv1);
                mBinding.radioGroup.setSelect(0);
                if (lv1MaxEnergy > 0) {
                    float max = lv1MaxEnergy;
                    currentMaxProgress = (energyInfo.getCurrentEnergyValue() / max) * 100;
                    currentProgress = Math.round(currentMaxProgress);
                }
                // Lucky only when energy has reached the level's threshold and the server marks
                // the egg as expired.
                isLucky = energyInfo.getCurrentEnergyValue() >= lv1MaxEnergy && energyInfo.isExpire();
                break;
            case 2:
                mBinding.imageHelp.setImageResource(R.drawable.magic_bang_lv2);
                mBinding.radioGroup.setSelect(1);
                if (lv2MaxEnergy > 0) {
                    currentMaxProgress = (float) (energyInfo.getCurrentEnergyValue() - lv1MaxEnergy) / (lv2MaxEnergy - lv1MaxEnergy) * 100;
                    currentProgress = Math.round(currentMaxProgress);
                }
                isLucky = energyInfo.getCurrentEnergyValue() >= lv2MaxEnergy && energyInfo.isExpire();
                break;
            case 3:
                mBinding.imageHelp.setImageResource(R.drawable.magic_bang_lv3);
                mBinding.radioGroup.setSelect(2);
                if (lv3MaxEnergy > 0) {
                    currentMaxProgress = (float) (energyInfo.getCurrentEnergyValue() - lv2MaxEnergy) / (lv3MaxEnergy - lv2MaxEnergy) * 100;
                    currentProgress = Math.round(currentMaxProgress);
                }
                isLucky = energyInfo.getCurrentEnergyValue() >= lv3MaxEnergy && energyInfo.isExpire();
                break;
            default:
                break;
        }
        // Values past 100 or below 0 are clamped inside setEnergyProgress.
        setEnergyProgress(currentProgress);
        // The lucky list is keyed by the level as a string ("1", "2", "3"). Without an entry for
        // the current level, the prize panel is shown instead.
        isLucky = isLucky
                && (summary.getLuckyListInfo().get(String.valueOf(energyInfo.getCurrentEggLevel())) != null);
        if (isLucky) {
            mBinding.luckyStarPanel.showLuckyUsers(energyInfo.getCurrentEggLevel(),
                    (ArrayList) summary.getLuckyListInfo().get(String.valueOf(energyInfo.getCurrentEggLevel())));
            mBinding.luckyStarPanel.setVisibility(View.VISIBLE);
            mBinding.prizePanel.setVisibility(View.GONE);
        } else {
            mBinding.luckyStarPanel.setVisibility(View.GONE);
            mBinding.prizePanel.setVisibility(View.VISIBLE);
            mBinding.prizePanel.setData(energyInfo.getCurrentEggLevel()
            );
        }
    }


    @Override
    @SuppressLint("CheckResult")
    protected void init() {
        mBinding.setClickListener(this);
        mBinding.radioGroup.setSelectListener(radioGroupListener);
        barWidth = DensityUtil.dp2px(317.0F);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.imageHelp.getLayoutParams();
        // The help image moves up by DensityUtil.dp2px(15.0F) and back, 1500 ms each way, forever. Each frame
        // writes into the same LayoutParams object.
        topMarginAnimator = ValueAnimator.ofInt(layoutParams.topMargin, layoutParams.topMargin - DensityUtil.dp2px(15.0F));
        topMarginAnimator.setDuration(1500);
        topMarginAnimator.setRepeatCount(ValueAnimator.INFINITE);
        topMarginAnimator.setRepeatMode(ValueAnimator.REVERSE);
        topMarginAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        topMarginAnimator.addUpdateListener(animation -> {
            layoutParams.topMargin = (int) animation.getAnimatedValue();
            mBinding.imageHelp.setLayoutParams(layoutParams);
        });
        topMarginAnimator.start();
        // Fades the top image between full and 0.6 alpha, 1500 ms each way, repeating until
        // onDestroy cancels it.
        alphaAnimator = ObjectAnimator.ofFloat(mBinding.imageTop, "alpha", 1, 0.6f);
        alphaAnimator.setDuration(1500);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.start();

        Animation rotation = AnimationUtils.loadAnimation(MagicBangActivity.this, R.anim.rotate_fast_anim);
        rotation.setInterpolator(new LinearInterpolator());
        mBinding.imagePointer.startAnimation(rotation);

        // The drawable resource must be a frame animation, since it is cast to AnimationDrawable
        // before being started.
        holeLightAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_magic_bang_hole_light);
        mBinding.imageBottom.setImageDrawable(holeLightAnimation);
        holeLightAnimation.start();
        SVGAParser svga = new SVGAParser(this);
        // The parsed result goes to MagicBangSvgaCallback, which receives this activity.
        svga.parse("hole_star.svga", new MagicBangSvgaCallback(this));
        // On failure the error is only logged. summary and energyInfo then stay null, so
        // updateView draws nothing and addEnergy ignores every room event.
        MagicBangModel.get()
                .getMagicBangSummary(AvRoomDataManager.get().getRoomUid())
                .compose(bindToLifecycle())
                .subscribe(magicBangSummaryServiceResult -> {
                    summary = magicBangSummaryServiceResult;
                    energyInfo = summary.getEnergyEggSimpleVo();
                    updateView();
                }, throwable -> Log.e("hsj", "getMagicBangSummary: ", throwable));

    }

    /**
     * Adds energy and recomputes the level from the thresholds. For example, with lv1=1000,
     * lv2=3000 and energy 900, adding 200 gives 1100, which is level 2. Any energy from
     * lv2MaxEnergy upward is level 3. Ignored before the summary has loaded.
     */
    public void addEnergy(int value) {
        if (energyInfo == null) return;
        energyInfo.setCurrentEnergyValue(energyInfo.getCurrentEnergyValue() + value);
        //upgrade check
        if (energyInfo.getCurrentEnergyValue() < lv1MaxEnergy) {
            energyInfo.setCurrentEggLevel(1);
        } else if (energyInfo.getCurrentEnergyValue() < lv2MaxEnergy) {
            energyInfo.setCurrentEggLevel(2);
        } else {
            energyInfo.setCurrentEggLevel(3);
        }
        updateView();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The minimize button and the top area both simply close the screen.
            case R.id.ib_minimize:
                finish();
                break;
            case R.id.stv_help:
                // Records the click statistic before opening the rule page in a web view.
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CLICK_MAGIC_BANG_RULE, "点击魔法棒帮助入口");
                CommonWebViewActivity.start(this, UriProvider.getMagicBangRuleUri());
                break;
            case R.id.view_top:
                finish();
                break;
        }
    }

    /**
     * Clamps progress to 0..100 and moves the marker by barWidth*progress/100, so progress 50 puts
     * it at half the track. At exactly 100 the bar resets to 0, the gift image shows, the start
     * button is disabled and the pointer is hidden. Below 100, the pointer is visible only when
     * progress is above 0.
     */
    public void setEnergyProgress(int progress) {
        if (progress < 0) progress = 0;
        else if (progress > 100) progress = 100;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.frameContainer.getLayoutParams();
        Log.d("hsj", "setEnergyProgress: progress=" + progress);
        layoutParams.setMarginStart((int) (barWidth * ((float) progress * 0.01f)));
        mBinding.frameContainer.setLayoutParams(layoutParams);
        if (progress == 100) {
            mBinding.progressBar.setProgress(0);
            mBinding.imageGift.setVisibility(View.VISIBLE);
            mBinding.buttonStart.setEnabled(false);
            mBinding.imagePointer.setAlpha(0f);
        } else {
            mBinding.progressBar.setProgress(progress);
            mBinding.imageGift.setVisibility(View.GONE);
            mBinding.buttonStart.setEnabled(true);
            mBinding.imagePointer.setAlpha(progress > 0 ? 1f : 0.0f);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mBinding.radioGroup.cancelAnimation();
        mBinding.progressBar.release();
        mBinding.imagePointer.clearAnimation();
        if (holeLightAnimation != null) holeLightAnimation.stop();
        if (topMarginAnimator != null) {
            // Listeners are removed first so no further frame writes into the help image's layout
            // params during teardown.
            topMarginAnimator.removeAllUpdateListeners();
            topMarginAnimator.cancel();
        }
        if (alphaAnimator != null) alphaAnimator.cancel();
        mBinding.svgaAnimation.stopAnimation(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

}
