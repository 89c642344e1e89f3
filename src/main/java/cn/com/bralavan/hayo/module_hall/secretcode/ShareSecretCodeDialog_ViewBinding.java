/*
 * Wires a ShareSecretCodeDialog to its layout. The title is only looked up. The user-ID, WeChat,
 * QQ and cancel views are each looked up, cast into the dialog's fields, and given their own click
 * listener object. Those four views are also kept in this object, so unbind can detach the
 * listeners after clearing the dialog's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package cn.com.bralavan.hayo.module_hall.secretcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

import com.coorchice.library.SuperTextView;

public class ShareSecretCodeDialog_ViewBinding implements Unbinder {
    private ShareSecretCodeDialog target;

    /**
     * Private references to the clickable views, kept apart from the dialog fields that unbind
     * nulls first.
     */
    private View tvErbanView;

    private View tvWeixinView;

    private View tvQqView;

    private View tvCancelView;

    @UiThread
    public ShareSecretCodeDialog_ViewBinding(ShareSecretCodeDialog target, View source) {
        this.target = target;

        View view;
        // The title gets no click listener; it is only looked up and typed.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_erban, "field 'tvErban' and method 'onViewClicked'");
        // castView throws IllegalStateException with the given description if the view is not a
        // TextView.
        target.tvErban = Utils.castView(view, R.id.tv_erban, "field 'tvErban'", TextView.class);
        tvErbanView = view;
        view.setOnClickListener(new ShareSecretCodeDialogFirstClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
        target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
        tvWeixinView = view;
        view.setOnClickListener(new ShareSecretCodeDialogSecondClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
        target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
        tvQqView = view;
        view.setOnClickListener(new ShareSecretCodeDialogThirdClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        // The cancel view has to be a SuperTextView.
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", SuperTextView.class);
        tvCancelView = view;
        view.setOnClickListener(new ShareSecretCodeDialogFourthClick(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareSecretCodeDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here makes any repeated unbind call fail at the check above.
        this.target = null;

        target.tvTitle = null;
        target.tvErban = null;
        target.tvWeixin = null;
        target.tvQq = null;
        target.tvCancel = null;

        // Each stored view has its listener removed before its reference is dropped.
        tvErbanView.setOnClickListener(null);
        tvErbanView = null;
        tvWeixinView.setOnClickListener(null);
        tvWeixinView = null;
        tvQqView.setOnClickListener(null);
        tvQqView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
