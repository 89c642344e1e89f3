/*
 * Binds the six views of the preparing-singer panel (two avatar images, the nick and song labels,
 * a tips label and the close button) into a PrepareViewHolder, and clears them on unbind.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

import com.coorchice.library.SuperTextView;

public class KtvView$PrepareViewHolder_ViewBinding implements Unbinder {
  private KtvView.PrepareViewHolder target;

  @UiThread
  public KtvView$PrepareViewHolder_ViewBinding(KtvView.PrepareViewHolder target, View source) {
    this.target = target;

    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    // ivAvatar and ivSingerAvatarBg both receive the same avatar URL in KtvView.createPrepareView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNoUser = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
    // tvTips is a SuperTextView here, unlike the plain TextView tvTips of the other holders, so
    // this layout must use that class at this id.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", SuperTextView.class);
    target.ivSingerAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_singer_avatar_bg, "field 'ivSingerAvatarBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.PrepareViewHolder target = this.target;
    // Guards against a double unbind: the first call nulls target, and the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.ivAvatar = null;
    target.tvNoUser = null;
    target.tvSongName = null;
    target.tvTips = null;
    target.ivSingerAvatarBg = null;
  }
}
