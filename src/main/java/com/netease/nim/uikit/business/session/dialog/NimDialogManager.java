/*
 * Builds and shows alert dialogs for one context, each with an optional title, a message and one
 * or two buttons. Every show method first asks checkActivityValid whether the activity can still
 * host a window, then dismisses any dialog that is showing. It then creates a new dialog from the
 * shared styled builder, shows it and fills a layout resource by view id. mDialog is the shared
 * state: each show call replaces it, and dismissDialog and isDialogShowing act on whichever dialog
 * is current. A button click dismisses the dialog before calling the listener.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.dratavan.xchat_android_library.utils.StringUtils;
import com.dratavan.xchat_android_library.utils.log.Logger2;

public class NimDialogManager {

    private Context mContext;
    private AlertDialog.Builder mBuilder;
    /**
     * Current dialog; it is null only after the lazy constructor and before the first show call.
     */
    private Dialog mDialog;
    private boolean mCanceledOnClickOutside = true;

    /**
     * Creates the dialog at once but does not show it, so dismissDialog and isDialogShowing have
     * an object to act on from the start.
     */
    public NimDialogManager(Context context) {
        this.mContext = context;
        mBuilder = new AlertDialog.Builder(mContext, R.style.NimAlertDialogStyle);
        mDialog = mBuilder.create();
    }

    /**
     * With lazyCreate true, mDialog stays null until the first show call, and checkActivityValid
     * then skips its window test.
     */
    public NimDialogManager(Context context, boolean lazyCreate) {
        this.mContext = context;
        mBuilder = new AlertDialog.Builder(mContext, R.style.NimAlertDialogStyle);
        if (!lazyCreate) {
            mDialog = mBuilder.create();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean checkActivityValid() {
        if (mContext == null) {
            Logger2.i(this, "Fragment " + this + " not attached to Activity");
            return false;
        }

        if (mDialog != null && mDialog.getWindow() == null) {
            Logger2.i(this, "window null");
            return false;
        }

        if (((Activity) mContext).isFinishing()) {
            Logger2.i(this, "activity is finishing");
            return false;
        }

        // isDestroyed exists only from API 17, so on older devices only the isFinishing test
        // applies.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && ((Activity) mContext).isDestroyed()) {
            Logger2.i(this, "activity is isDestroyed");
            return false;
        }

        return true;
    }

    /**
     * Dismisses only a dialog that exists and has a window. For an Activity context the dismiss is
     * skipped while the activity is finishing; any other context is dismissed without a lifecycle
     * check.
     */
    public void dismissDialog() {
        if (mContext != null
                && mDialog != null
                && mDialog.getWindow() != null) {
            if (mContext instanceof Activity) {
                if (!((Activity) mContext).isFinishing()) {
                    mDialog.dismiss();
                }
            } else {
                mDialog.dismiss();
            }
        }
    }

    public AlertDialog.Builder getBuilder() {
        return mBuilder;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isDialogShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }

        return false;
    }

    public void setCanceledOnClickOutside(boolean isCanceled) {
        mCanceledOnClickOutside = isCanceled;
    }

    /**
     * These overloads supply the default layout and, where the flag is omitted, false, so back
     * presses and outside touches do not close the dialog.
     */
    public void showOkCancelWithTitleDialog(String title, SpannableString msg, String ok, String cancel,
                                            final OkCancelDialogListener l) {
        showOkCancelWithTitleDialog(R.layout.layout_common_ok_cancel_dialog_nim, title, msg, ok, cancel, false, l);
    }

    public void showOkWithTitleDialog(String title, SpannableString msg, String ok,
                                      final OkCancelDialogListener l) {
        showOkWithTitleDialog(R.layout.layout_ok_title_dialog_nim, title, msg, ok, false, l);
    }

    public void showOkCancelWithTitleDialog(String title, SpannableString msg, String ok, String cancel,
                                            boolean canceledOnClickOutside, final OkCancelDialogListener l) {
        showOkCancelWithTitleDialog(R.layout.layout_common_ok_cancel_dialog_nim, title, msg, ok, cancel, canceledOnClickOutside, l);
    }

    public void showOkWithTitleDialog(String title, SpannableString msg, String ok,
                                      boolean canceledOnClickOutside, final OkCancelDialogListener l) {
        showOkWithTitleDialog(R.layout.layout_ok_title_dialog_nim, title, msg, ok, canceledOnClickOutside, l);
    }

    /**
     * The layout must contain TextViews with the ids title, message, btn_ok and btn_cancel,
     * because every lookup below is used directly.
     */
    public void showOkCancelWithTitleDialog(int dialogLayoutRes, String title, SpannableString msg, String ok, String cancel,
                                            boolean canceledOnClickOutside, final OkCancelDialogListener l) {
        if (!checkActivityValid()) {
            Logger2.e(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }

        // The previous dialog is dismissed; the field then points to a fresh dialog built from
        // the same builder.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog = mBuilder.create();
        // One flag drives both calls: false blocks closing by back press and by outside touch, and
        // true allows both.
        mDialog.setCancelable(canceledOnClickOutside);
        mDialog.setCanceledOnTouchOutside(canceledOnClickOutside);
        // Showing first lets AlertDialog install its own content. setContentView then replaces
        // that content with the given layout, so the findViewById calls below search this layout.
        mDialog.show();
        final Window window = mDialog.getWindow();
        window.setContentView(dialogLayoutRes);

        // title
        TextView titleText = (TextView) window.findViewById(R.id.title);
        // An empty title sets the view to GONE, so it takes no space rather than leaving a blank
        // row.
        if (!StringUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        // msg
        TextView msgText = (TextView) window.findViewById(R.id.message);
        msgText.setText(msg);

        // LeftBtn
        TextView leftBtn = (TextView) window.findViewById(R.id.btn_ok);
        leftBtn.setText(ok);
        leftBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before onOk runs, so the listener sees it already dismissed; a
                // null listener makes the click a plain close.
                mDialog.dismiss();
                if (l != null) {
                    l.onOk();
                }
            }
        });

        // RightBtn
        TextView rightBtn = (TextView) window.findViewById(R.id.btn_cancel);
        rightBtn.setText(cancel);
        rightBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by back press or outside touch calls neither onOk nor onCancel, because
                // no cancel or dismiss listener is set.
                mDialog.dismiss();
                if (l != null) {
                    l.onCancel();
                }
            }
        });
    }

    /**
     * Follows the same steps as the two-button version, but the layout needs only title, message
     * and btn_ok, and onCancel is never called from here.
     */
    public void showOkWithTitleDialog(int dialogLayoutRes, String title, SpannableString msg, String ok,
                                      boolean canceledOnClickOutside, final OkCancelDialogListener l) {
        if (!checkActivityValid()) {
            Logger2.e(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog = mBuilder.create();
        mDialog.setCancelable(canceledOnClickOutside);
        mDialog.setCanceledOnTouchOutside(canceledOnClickOutside);
        mDialog.show();
        final Window window = mDialog.getWindow();
        window.setContentView(dialogLayoutRes);

        // title
        TextView titleText = (TextView) window.findViewById(R.id.title);
        if (!StringUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        // msg
        TextView msgText = (TextView) window.findViewById(R.id.message);
        msgText.setText(msg);

        // LeftBtn
        TextView leftBtn = (TextView) window.findViewById(R.id.btn_ok);
        leftBtn.setText(ok);
        leftBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (l != null) {
                    l.onOk();
                }
            }
        });
    }

    /**
     * Callback for the dialog buttons; the one-button dialog uses only onOk.
     */
    public interface OkCancelDialogListener {
        void onOk();

        void onCancel();
    }

    public interface OnClickListener {
        void onClick(View view, int val);
    }
}
