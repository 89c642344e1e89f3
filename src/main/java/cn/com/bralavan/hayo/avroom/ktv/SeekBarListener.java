package cn.com.bralavan.hayo.avroom.ktv;

import android.widget.SeekBar;

/**
 * SeekBar.OnSeekBarChangeListener whose touch callbacks do nothing.
 */
public interface SeekBarListener extends SeekBar.OnSeekBarChangeListener {
    /** Only progress changes matter to the KTV volume bars, so callers pass a lambda. */
    @Override
    default void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    default void onStopTrackingTouch(SeekBar seekBar) {
    }
}
