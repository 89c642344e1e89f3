/*
 * Binds and clears RecordingVoiceActivity's eight view fields in the ButterKnife pattern. The
 * constructor looks up each view by id in the source view and casts it to the expected type, and
 * unbind sets them all to null. unbind can succeed only once, because target is cleared first and
 * a second call throws IllegalStateException.
 */
package cn.com.bralavan.hayo.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.audio.widget.RingProgressView;
import cn.com.bralavan.hayo.audio.widget.VoiceCardRecyclerView;
import cn.com.bralavan.hayo.audio.widget.VoiceWave;

public class RecordingVoiceActivity_ViewBinding implements Unbinder {
  private RecordingVoiceActivity target;

  @UiThread
  public RecordingVoiceActivity_ViewBinding(RecordingVoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.recyclerViewCard = Utils.findRequiredViewAsType(source, R.id.recycler_view_card, "field 'recyclerViewCard'", VoiceCardRecyclerView.class);
    target.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tv_record_hint, "field 'tvRecordHint'", TextView.class);
    target.tvRecordChronometer = Utils.findRequiredViewAsType(source, R.id.tv_record_chronometer, "field 'tvRecordChronometer'", Chronometer.class);
    target.tvRecordLeftIcon = Utils.findRequiredViewAsType(source, R.id.tv_record_left_icon, "field 'tvRecordLeftIcon'", TextView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", RingProgressView.class);
    target.ivRecordCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_record_center_icon, "field 'ivRecordCenterIcon'", ImageView.class);
    target.tvRecordRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_record_right_icon, "field 'tvRecordRightIcon'", TextView.class);
    target.voiceWave = Utils.findRequiredViewAsType(source, R.id.voice_wave, "field 'voiceWave'", VoiceWave.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer refers to the views after unbinding.
    target.recyclerViewCard = null;
    target.tvRecordHint = null;
    target.tvRecordChronometer = null;
    target.tvRecordLeftIcon = null;
    target.viewProgress = null;
    target.ivRecordCenterIcon = null;
    target.tvRecordRightIcon = null;
    target.voiceWave = null;
  }
}
