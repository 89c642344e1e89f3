/*
 * Fills the two fields of a choose-song holder from an inflated layout by resource id, and nulls
 * them again on unbind.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

import com.coorchice.library.SuperTextView;

public class KtvView$ChooseSongViewHolder_ViewBinding implements Unbinder {
  private KtvView.ChooseSongViewHolder target;

  @UiThread
  public KtvView$ChooseSongViewHolder_ViewBinding(KtvView.ChooseSongViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class,
    // so a layout change fails here at construction.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvChooseSong = Utils.findRequiredViewAsType(source, R.id.tv_choose_song, "field 'tvChooseSong'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.ChooseSongViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvChooseSong = null;
  }
}
