/*
 * Connects a SecretCodeDialog to its inflated layout. The constructor looks up each view by ID,
 * stores it in the dialog's fields, and attaches click listeners to the share area and the cancel
 * button. unbind reverses this once by clearing the dialog fields and removing the listeners; a
 * second call throws.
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

public class SecretCodeDialog_ViewBinding implements Unbinder {
    private SecretCodeDialog target;

    /**
     * Kept here so unbind can remove the listener after the dialog's own field has been cleared.
     */
    private View vClickToShareView;

    private View tvCancelView;

    @UiThread
    public SecretCodeDialog_ViewBinding(SecretCodeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field, when the ID is
        // missing from the layout or the view has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEmoji = Utils.findRequiredViewAsType(source, R.id.tv_emoji, "field 'tvEmoji'", TextView.class);
        target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
        // The share area is stored as a plain View, so only a lookup is needed and no cast.
        view = Utils.findRequiredView(source, R.id.v_click_to_share, "field 'vClickToShare' and method 'onViewClicked'");
        target.vClickToShare = view;
        vClickToShareView = view;
        view.setOnClickListener(new SecretCodeDialogFirstClick(this, target));
        target.tvShareIconText = Utils.findRequiredViewAsType(source, R.id.tv_share_icon_text, "field 'tvShareIconText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        // The cancel view must be a SuperTextView; otherwise castView fails with the given
        // description.
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", SuperTextView.class);
        tvCancelView = view;
        view.setOnClickListener(new SecretCodeDialogSecondClick(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before clearing, so any later
        // unbind call fails at the null check.
        SecretCodeDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvEmoji = null;
        target.tvValidTime = null;
        target.vClickToShare = null;
        target.tvShareIconText = null;
        target.tvCancel = null;

        vClickToShareView.setOnClickListener(null);
        vClickToShareView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
