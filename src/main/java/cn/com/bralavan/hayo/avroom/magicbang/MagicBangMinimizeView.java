/*
 * Compact form of the magic bang energy display. It shows a level image and a circular wave filled
 * to the progress within the current level. setData stores the EnergyInfo and redraws. addEnergy
 * raises the stored energy, recomputes the level with the same thresholds and rules as the full
 * screen, and redraws. setProgress keeps the wave animating only while progress is strictly
 * between 0 and 100. release cancels the wave controller; nothing in this view calls it on its
 * own.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.WaveController;
import cn.com.bralavan.hayo.ui.widget.WaveView;

import com.dratavan.xchat_android_core.room.magicbang.bean.EnergyInfo;

/**
 * 最小化魔法捧
 */
public class MagicBangMinimizeView extends RelativeLayout {
    private ImageView levelImage;
    private WaveController waveController;

    public MagicBangMinimizeView(Context context) {
        this(context, null);
    }

    public MagicBangMinimizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicBangMinimizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.magic_bang_minimize_layout, this);
        initViews();
    }

    private void initViews() {
        levelImage = findViewById(R.id.iv_magic_lv);
        WaveView waveView = findViewById(R.id.wave);
        waveView.setShapeType(WaveView.ShapeType.CIRCLE);
        int color = Color.parseColor("#00FFD4");//水球颜色
        // Border uses the same color with alpha 0x80, about half opacity.
        int borderColor = Color.parseColor("#8000FFD4");
        waveView.setWaveColor(color, borderColor);
        waveController = new WaveController(waveView);
        // The wave starts empty and is not started until progress falls between 0 and 100.
        waveController.setLevel(0);
    }

    private EnergyInfo energyInfo;
    private long lv1MaxEnergy = 0;
    private long lv2MaxEnergy = 0;
    private long lv3MaxEnergy = 0;

    /**
     * Unlike the full screen, this only needs energyInfo. The thresholds are re-read on every
     * call, and a short levelEnergyValues array is only logged. For example, with lv1=1000 and
     * energy 250 at level 1, progress is 25. An unknown level gives 0.
     */
    private void updateView() {
        if (energyInfo == null) return;
        int currentProgress = 0;
        try {
            lv1MaxEnergy = energyInfo.getLevelEnergyValues()[0];
            lv2MaxEnergy = energyInfo.getLevelEnergyValues()[1];
            lv3MaxEnergy = energyInfo.getLevelEnergyValues()[2];
        } catch (Exception e) {
            Log.e("hsj", "updateEnergyInfo: ", e);
        }
        Log.d("hsj", "egg CurrentEnergy:" + energyInfo.getCurrentEnergyValue());
        Log.d("hsj", "egg lv1MaxEnery:" + lv1MaxEnergy + ",lv2MaxEnery:" + lv2MaxEnergy + ",lv3MaxEnery:" + lv3MaxEnergy);
        int level = energyInfo.getCurrentEggLevel();
        switch (level) {
            case 1:
                levelImage.setImageResource(R.drawable.magic_lv1);
                if (lv1MaxEnergy > 0) {
                    //设置进度
                    currentProgress = Math.round((float) energyInfo.getCurrentEnergyValue() / lv1MaxEnergy * 100);
                }
                break;

            case 2:
                levelImage.setImageResource(R.drawable.magic_lv2);
                if (lv2MaxEnergy > 0) {
                    //设置进度
                    currentProgress = Math.round((float) (energyInfo.getCurrentEnergyValue() - lv1MaxEnergy) / (lv2MaxEnergy - lv1MaxEnergy) * 100);
                }
                break;

            case 3:
                levelImage.setImageResource(R.drawable.magic_lv3);
                if (lv3MaxEnergy > 0) {
                    currentProgress = Math.round((float) (energyInfo.getCurrentEnergyValue() - lv2MaxEnergy) / (lv3MaxEnergy - lv2MaxEnergy) * 100);
                }
                break;

            default:
                currentProgress = 0;
                break;
        }
        setProgress(currentProgress);
    }

    /**
     * Progress strictly between 0 and 100 starts the controller if needed and sets the level. At
     * 0, at 100 or beyond, the level is set as given and the wave is paused, so a full level shows
     * a still wave.
     */
    private void setProgress(int currentProgress) {
        if (currentProgress > 0 && currentProgress < 100) {
            if (waveController != null) {
                if (!waveController.isRunning()) waveController.start();
                waveController.setLevel(currentProgress);
            }
        } else {
            if (waveController != null) {
                waveController.setLevel(currentProgress);
                waveController.pause();
            }
        }
    }

    /**
     * Returns before setData has supplied data. Otherwise, for example, with lv1=1000, lv2=3000
     * and energy 2900, adding 200 gives 3100, which is level 3.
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

    /**
     * The object is kept as given, so later addEnergy calls change this same EnergyInfo.
     */
    public void setData(EnergyInfo energyInfo) {
        this.energyInfo = energyInfo;
        updateView();
    }

    public void release() {
        if (waveController != null) waveController.cancel();
    }

}
