/*
 * Receives a duration from PkTimePickerDialog and rejects values outside the allowed range with a
 * toast. Otherwise it shows the duration as minutes and seconds and passes it to the presenter as
 * the PK time.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.dialog.PkTimePickerDialog;

class PkTimeSelectListener implements PkTimePickerDialog.OnTimeSetListener {
    final CreatePKActivity activity;

    PkTimeSelectListener(CreatePKActivity createPKActivity) {
        this.activity = createPKActivity;
    }

    @Override
    public void onTimeSet(long j) {
        // PK duration in seconds must lie between 30 and 1800
        if (j < 30 || j > 1800) {
            this.activity.toast(this.activity.getString(R.string.pk_model_time_tip));
            return;
        }
        // Integer division and remainder split the seconds, so 95 shows as 1 minute and 35
        // seconds.
        this.activity.timeText.setText(this.activity.getString(R.string.num_minutes_second, String.valueOf(j / 60), String.valueOf(j % 60)));
        // Out-of-range values return before this line, so the presenter keeps its previous time.
        this.activity.getMvpPresenter().setPkTime(j);
    }
}
