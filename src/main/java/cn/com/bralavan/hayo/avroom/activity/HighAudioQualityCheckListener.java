/*
 * Asks the user to confirm before high audio quality is turned on. The switch's answer is then set
 * by AudioQualityConfirmListener, which reaches the activity through this listener.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.text.SpannableString;
import android.widget.CompoundButton;

import cn.com.bralavan.hayo.R;

/**
 * 高音质按钮选中
 */
class HighAudioQualityCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RoomSettingActivity activity;

    HighAudioQualityCheckListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
        // Only turning the switch on opens the dialog. Turning it off, including when the dialog's
        // cancel unchecks it, does nothing here, so no dialog loop can start.
        if (on) { // 需弹窗提示
            activity.getDialogManager().showTitledOkCancelDialog(activity.getString(R.string.notice2),
                    new SpannableString(activity.getString(R.string.open_hight_audio_quality_tip)), activity.getString(R.string.ok),
                    activity.getString(R.string.cancel), new AudioQualityConfirmListener(this));
        }
    }
}
