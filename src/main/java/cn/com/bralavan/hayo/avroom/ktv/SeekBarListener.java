package cn.com.bralavan.hayo.avroom.ktv;

import android.widget.SeekBar;

/**
 * Adds nothing to SeekBar.OnSeekBarChangeListener.
 */
public interface SeekBarListener extends SeekBar.OnSeekBarChangeListener {
}
