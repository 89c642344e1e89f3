/*
 * Binds the no-song panel's four views, including its close button and choose-song label, into a
 * NoSongViewHolder, and releases them on unbind.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

import com.coorchice.library.SuperTextView;

public class KtvView$NoSongViewHolder_ViewBinding implements Unbinder {
  private KtvView.NoSongViewHolder target;

  @UiThread
  public KtvView$NoSongViewHolder_ViewBinding(KtvView.NoSongViewHolder target, View source) {
    this.target = target;

    // tv_tips is also bound by other holders. Each binding searches only its own source view, so
    // ids may repeat across layouts.
    target.tvNoUser = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvChooseSong = Utils.findRequiredViewAsType(source, R.id.tv_choose_song, "field 'tvChooseSong'", SuperTextView.class);
    // ibClose is required here because KtvView passes it straight to setupCloseButton, which uses
    // it without a null check.
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.NoSongViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the check above and throws.
    this.target = null;

    target.tvNoUser = null;
    target.tvTips = null;
    target.tvChooseSong = null;
    target.ibClose = null;
  }
}
