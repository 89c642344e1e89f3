/*
 * Wires SignInDialog's view fields and its close click from a source view, and undoes that wiring
 * in unbind. The constructor looks up four views by id plus one clickable view, ll_close, whose
 * clicks go through SignInDialogClickListener to onViewClicked.
 */
package cn.com.bralavan.hayo.radish.signin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

import com.coorchice.library.SuperTextView;
import com.yy.mobile.rollingtextview.RollingTextView;

public class SignInDialog_ViewBinding implements Unbinder {
  private SignInDialog target;

  private View closeView;

  @UiThread
  public SignInDialog_ViewBinding(SignInDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has another type, and the description
    // string names the field in that error.
    target.tvAwardInfo = Utils.findRequiredViewAsType(source, R.id.tv_award_info, "field 'tvAwardInfo'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rtvGoldPool = Utils.findRequiredViewAsType(source, R.id.rtv_gold_pool, "field 'rtvGoldPool'", RollingTextView.class);
    target.stvSignInOp = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_op, "field 'stvSignInOp'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new SignInDialogClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAwardInfo = null;
    target.ivClose = null;
    target.rtvGoldPool = null;
    target.stvSignInOp = null;

    // The click listener is removed so that the view no longer reaches the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
