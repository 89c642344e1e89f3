/*
 * Shows the app's dialogs from one Context and one themed AlertDialog.Builder, tracking the last
 * shown dialog in the dialog field. Most public methods only fill in titles, button texts and
 * cancel flags and pass down to showFourTextFull, showProgressDialog, the PopupDialog lists or a
 * dedicated layout method. Those check isActivityValid, dismiss the tracked dialog if showing,
 * replace it, call show() and then install layout and click handlers. The cancelable and
 * touchOutsideCancelable fields are read at show time, so setters affect later dialogs only.
 * showCancelDefineDialog and showExitRoomDialog build separate, untracked dialogs.
 */
package cn.com.bralavan.hayo.common.widget.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.DialogButton;
import cn.com.bralavan.hayo.utils.SpanTextBuilder;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.Logger2;

import java.util.List;

/**
 * 统一的DialogManager
 */
public class DialogManager {

    /**
     * Back-key cancel flag read by the popup lists, showWaitingDialog and showProgressWithText.
     * Changing it affects only dialogs shown afterwards.
     */
    private boolean cancelable = true;

    /**
     * Default cancel flag used where a caller passes none, for example showFourTextDefault,
     * showTitledOkCancel, showArrayDialog, showBuyDecorationDialog and the progress variants. In
     * the text dialogs it governs the back key as well as outside touch, because showFourTextFull
     * applies one flag to both.
     */
    private boolean touchOutsideCancelable = true;

    /**
     * When true, the progress and room-enter dialogs get a fresh builder.create() instance. When
     * false, they reconfigure the dialog already held.
     */
    private boolean recreateDialog = true;

    private int state = 0;

    /**
     * Used for resources and, in isActivityValid, as an Activity. A null context makes every
     * tracked show method return without showing anything.
     */
    private Context context;

    /**
     * Reused for every tracked dialog, so each create() yields a new dialog with the
     * MyAlertDialogStyle theme bound to context.
     */
    private AlertDialog.Builder builder;

    /**
     * Package-visible handle to the dialog last created by a tracked show method. isShowing,
     * dismissDialog and the next show call act on this instance only.
     */
    Dialog dialog;

    public DialogManager(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        // Creating a dialog up front means the isShowing()/dismiss() calls at the start of each
        // show method have an instance to check before anything has been shown.
        dialog = builder.create();
    }

    public void dismissDialog() {
        // Dismissal is skipped when there is no context, dialog or window, and when the Activity
        // is finishing or destroyed. Any exception from dismiss is caught and printed rather than
        // propagated.
        try {
            if (context == null ||
                    dialog == null || dialog.getWindow() == null) {
                return;
            }
            if (context instanceof Activity) {
                Activity act = (Activity) (context);
                if (act.isFinishing() || act.isDestroyed()) {
                    return;
                }
                dialog.dismiss();
            } else {
                // A non-Activity context gets no lifecycle check and is dismissed directly.
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    public boolean isShowing() {
        // Reflects the tracked dialog only; dialogs from showCancelDefineDialog and
        // showExitRoomDialog are not seen here.
        return dialog != null && dialog.isShowing();
    }

    public void showView(View view) {
        // The view is shown with both back-key and outside-touch cancelling enabled.
        showViewDialog(view, true);
    }

    /**
     * 弹出Dialog前判断Activity实例是否有效
     */
    @TargetApi(17)
    public boolean isActivityValid() {
        // Every tracked show method calls this first; a false result makes the caller log and
        // return, so no dialog appears and no callback ever fires.
        if (context == null) {
            Logger2.i(this, "Fragment " + this + " not attached to Activity");
            return false;
        }
        // A dialog without a window counts as invalid, while a null dialog passes this check.
        if (dialog != null && dialog.getWindow() == null) {
            Logger2.i(this, "window null");
            return false;
        }
        // Any non-null context is cast here, so the manager must be built with an Activity for the
        // show methods to run.
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            Logger2.i(this, "activity is finishing");
            return false;
        }
        // isDestroyed exists only from API 17, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            Logger2.i(this, "activity is isDestroyed");
            return false;
        }
        return true;
    }

    /**
     * Click callback for the OK/cancel dialogs. onOk and onCancel must be supplied, while dismiss
     * is optional and is invoked by showCancelDefineDialog's dismiss listener.
     */
    public static interface DialogCallback {
        void onOk();

        void onCancel();

        default void dismiss() {
        }
    }

    /**
     * Receives 0, 2, 3 or 4 from showRoomEnterDialog for the ll_my_room, ll_my_member, ll_my_admin
     * and ll_guide views respectively.
     */
    public static interface RoomMenuListener {
        void onRoomMenuSelected(int menuId);
    }

    public static interface CancelableDialogCallback extends DialogCallback {
    }

    /**
     * Lets a caller implement only onOk: onCancel does nothing, and dismiss forwards this callback
     * to DialogCallbackUtil.notifyDismiss.
     */
    public static abstract class DialogCallbackAdapter implements DialogCallback {

        @Override
        public void onCancel() {
            //default do nothing
        }

        @Override
        public void dismiss() {
            DialogCallbackUtil.notifyDismiss(DialogCallbackAdapter.this);
        }
    }

    //=====================================================================================================
    //======================================showOkCancel===================================================
    //=====================================================================================================

    public void showOkCancelWithCallback(CharSequence title, CharSequence message, CharSequence okString, boolean cancelable, final DialogCallback callback) {
        // A null cancel text makes showFourTextFull hide the cancel button, so this shows title,
        // message and a single OK button. The cancelable argument governs both back key and
        // outside touch.
        showFourTextCancelable(title, message, okString, null, cancelable, callback);
    }

    public void showLoadingDialog() {
        // Uses the manager's own context and no dismiss listener. The back key can cancel, and
        // outside touch stays off because showProgressDialog disables it.
        showProgressDialog(getContext(), true, null);
    }

    public void setTouchOutsideCancelable(boolean touchOutsideCancelable) {
        // Read by later show calls only; a dialog already on screen keeps its flags.
        this.touchOutsideCancelable = touchOutsideCancelable;
    }

    public void showTipDialog(CharSequence message, boolean canCancel) {
        // The title is the common tip string and only an OK button appears, because the chain
        // passes a null cancel text. The null callback is handed to the click listeners as is.
        showOkCancelWithCallback(getContext().getString(R.string.common_tip), message, getContext().getString(R.string.text_ok)
                , canCancel, null);
    }

    public void setCancelable(boolean cancelable) {
        // Only the popup lists, showWaitingDialog and showProgressWithText read this flag.
        this.cancelable = cancelable;
    }

    public void showMessage(CharSequence message) {
        // A message-only dialog: no title, one OK button, closable by back key and outside touch.
        showMessageCancelable(message, true);
    }

    public void showMessageCancelable(CharSequence message, boolean cancelable) {
        showTipWithCallback(message, cancelable, null);
    }

    public void showTip(CharSequence message) {
        showTipDialog(message, true);
    }

    public void showPopupList(final List<DialogButton> buttons, String msgFlag) {
        // There is no title, and showPopupListNoCancel forces outside-touch cancelling on.
        showPopupListNoCancel(null, buttons, msgFlag);
    }

    // show ok
    public void showTipWithCallback(CharSequence message, boolean cancelable, final DialogCallback callback) {
        // Ends in showThreeTextDialog with a null title and a null cancel text, leaving just the
        // message and an OK button.
        showTitledDialogWithCallback(message, getContext().getString(R.string.text_ok), cancelable, callback);
    }

    public void showPopupListCancelable(final List<DialogButton> buttons, String msgFlag, boolean canceledOnTouchOutside) {
        // canceledOnTouchOutside reaches PopupDialog and is also applied after construction.
        showPopupListWithTitle(null, buttons, msgFlag, canceledOnTouchOutside);
    }

    public void showOkCancelTitled(CharSequence title, CharSequence message, CharSequence okString, boolean canceledOnTouchOutside, final DialogCallback callback) {
        // The cancel text is fixed to the common cancel string, so both buttons show.
        showFourTextCancelable(title, message, okString, getContext().getString(R.string.text_canle), canceledOnTouchOutside, callback);
    }


    public void showTitledDialogWithCallback(CharSequence message, CharSequence okString, boolean canceledOnTouchOutside, final DialogCallback callback) {
        showThreeTextDialog(message, okString, null, canceledOnTouchOutside, callback);
    }

    public void showPopupListWithTitle(String title, final List<DialogButton> buttons, String msgFlag, boolean canceledOnTouchOutside) {
        // Follows the same check, dismiss-previous and replace sequence as the other tracked
        // dialogs, but the new dialog is a PopupDialog built from the button list.
        if (!isActivityValid()) {
            Logger2.e(this, "showCommonPopupDialog ActivityInvalid..");
            return;
        }
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = new PopupDialog(context, title, buttons, msgFlag, canceledOnTouchOutside);
        // Back-key cancelling comes from the manager's cancelable field, not from the argument.
        this.dialog.setCancelable(cancelable);
        // Applied after construction, so it overrides whatever PopupDialog set itself.
        this.dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.dialog.show();

    }

    public void showOkDialogWithCallback(CharSequence message, final DialogCallback callback) {
        // Shows both OK and cancel under the common tip title. Back-key and outside-touch
        // cancelling follow touchOutsideCancelable.
        showTitledOkCancelCancelable(message, getContext().getString(R.string.text_ok), touchOutsideCancelable, callback);
    }

    public void showFourTextDialog(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                                   final DialogCallback callback) {
        // Back-key and outside-touch cancelling both follow touchOutsideCancelable.
        showFourTextDefault(title, message, okText, cancelText, callback);
    }

    public void showOkCancelTitledWithCancelText(CharSequence title, CharSequence message, CharSequence okString, CharSequence cancelString, boolean canceledOnTouchOutside, final DialogCallback callback) {
        showFourTextCancelable(title, message, okString, cancelString, canceledOnTouchOutside, callback);
    }

    public void showPopupListNoCancel(String title, final List<DialogButton> buttons, String msgFlag) {
        if (!isActivityValid()) {
            Logger2.e(this, "showCommonPopupDialog ActivityInvalid..");
            return;
        }
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = new PopupDialog(context, title, buttons, msgFlag);
        this.dialog.setCancelable(cancelable);
        // Outside touch always closes this list, whatever the manager's flags say.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    public void showOkCancelDialog(CharSequence message, boolean canchelable, final DialogCallback callback) {
        // canchelable sets both back-key and outside-touch cancelling, and no title is shown.
        showThreeTextDialog(message, getContext().getString(R.string.text_ok), getContext().getString(R.string.text_canle), canchelable, callback);
    }

    public void showOkCancelDefault(CharSequence message, final DialogCallback callback) {
        showThreeTextDialog(message, getContext().getString(R.string.text_ok), getContext().getString(R.string.text_canle), true, callback);
    }

    /**
     * 显示带ok和cancel的通用提示Dialog
     *
     * @param message message
     * @param callback 点击事件的回调
     */
    public void showOkCancelTexts(CharSequence message, CharSequence okText, CharSequence cancelText, final DialogCallback callback) {
        // Always cancelable by back key and outside touch; a null or empty cancelText hides the
        // cancel button.
        showThreeTextDialog(message, okText, cancelText, true, callback);
    }

    public void showTipOkCancel(String message, DialogCallback callback) {
        // The plain string is wrapped in a SpannableString before being set as the message under
        // the common tip title.
        showFourTextDialog(getContext().getString(R.string.common_tip), new SpannableString(message), getContext().getString(R.string.text_ok),
               getContext(). getString(R.string.text_canle), callback);
    }

    public void showOkCancelWithOkText(CharSequence message, String okText, DialogCallback callback) {
        showFourTextDialog(getContext().getString(R.string.common_tip), message, okText,getContext(). getString(R.string.text_canle), callback);
    }

    public void showTitledOkCancel(CharSequence message, CharSequence okText, final DialogCallback callback) {
        // touchOutsideCancelable supplies both the back-key and the outside-touch flag.
        showTitledOkCancelCancelable(message, okText, touchOutsideCancelable, callback);
    }

    public void showTitledOkCancelCancelable(CharSequence message, CharSequence okText, boolean cancelable, final DialogCallback callback) {
        showOkCancelTitled(getContext().getString(R.string.common_tip), message, okText, cancelable, callback);
    }


    //==========================================================================================
    //===============================show3/4 button ##dialog=====================================
    //==========================================================================================


    /**
     * 显示带确定和取消{@link Button}的提示框
     *
     * @param title              提示了标题内容,为空则不显示
     * @param message            提示内容
     * @param okText             通用Ok按钮的内容
     * @param cancelText         取消按钮的内容
     * @param clickListener      确定或者取消的点击事件
     */
    public void showFourTextDefault(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                                    final DialogCallback clickListener) {
        showFourTextCancelable(title, message, okText, cancelText, touchOutsideCancelable, clickListener);
    }

    /**
     * showOkCancelDialog
     * @param title
     * @param message
     * @param okText
     * @param cancelText
     * @param canceledOnTouchOutside
     * @param clickListener
     */
    public void showFourTextCancelable(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                                       boolean canceledOnTouchOutside, final DialogCallback clickListener) {
        // clickDismiss is passed as true to the OK and cancel click listeners.
        showFourTextFull(title, message, okText, cancelText, canceledOnTouchOutside, true, clickListener);
    }

    /**
     * showOkCancelDialog
     *
     * @param title                 标题
     * @param message               内容
     * @param okText                确定文案
     * @param cancelText            取消文案
     * @param canceledOnTouchOutside 点击外部取消
     * @param clickDismiss           是否点击后消失
     * @param clickListener         点击回调
     */
    public void showFourTextFull(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                                 boolean canceledOnTouchOutside
            , boolean clickDismiss, final DialogCallback clickListener) {
        // Every text OK/cancel variant above ends here.
        if (!isActivityValid()) {
            Logger2.e(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        // The previous tracked dialog is dismissed before its reference is overwritten below,
        // otherwise it would stay on screen with no handle left to close it.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        // Back-key and outside-touch cancelling both come from the one canceledOnTouchOutside
        // argument.
        dialog.setCancelable(canceledOnTouchOutside);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_common_ok_cancel_dialog);
        TextView titleTv = (TextView) window.findViewById(R.id.tv_title);
        if (titleTv != null) {
            // A null or empty title hides the title view. titleTv is null-checked, but the message
            // and button views are used without checks.
            if (!TextUtils.isEmpty(title)) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
            } else {
                titleTv.setVisibility(View.GONE);
            }
        }
        ((TextView) window.findViewById(R.id.message)).setText(message);
        TextView Ok = (TextView) window.findViewById(R.id.btn_ok);
        // A null or empty okText keeps the button text from the layout.
        if (!TextUtils.isEmpty(okText)) {
            Ok.setText(okText);
        }
        // The listener gets this manager, the clickDismiss flag and the callback, which is null on
        // paths such as showTipDialog.
        Ok.setOnClickListener(new OkClickListener(this, clickDismiss, clickListener));
        TextView cancel = (TextView) window.findViewById(R.id.btn_cancel);
        // Without cancel text, the cancel button is hidden and gets no listener, giving a
        // single-button dialog.
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
            cancel.setOnClickListener(new CancelClickListener(this, clickDismiss, clickListener));
        } else {
            cancel.setVisibility(View.GONE);
        }
    }


    /**
     * 显示带ok和cancel的自定义提示Dialog
     *
     * @param message         message
     * @param okString        ok文本
     * @param cancelString    取消文本，传值null则不显示
     * @param canceledOnTouchOutside   cancelable
     * @param clickListener   点击事件的回调
     */
    public void showThreeTextDialog(CharSequence message, CharSequence okString, CharSequence cancelString,
                                    boolean canceledOnTouchOutside, final DialogCallback clickListener) {
        showFourTextCancelable(null, message, okString, cancelString, canceledOnTouchOutside, clickListener);
    }

    //=========================================================
    //=====================showArrayDialog=====================
    //=========================================================


    /**
     * 数组dialog，奇数位置的文字显示为主题色
     *
     * @param title 标题
     * @param message 提示文字
     * @param callback 回调
     */
    public void showArrayDialog(CharSequence title, CharSequence[] message, final DialogCallback callback){
        // The caller's title is used, OK and cancel both show, and the cancel flags follow
        // touchOutsideCancelable.
        showArrayDialogCustom(title, message, context.getString(R.string.text_ok), context.getString(R.string.text_canle), touchOutsideCancelable, callback);
    }

    /**
     * 数组dialog，奇数位置的文字显示为主题色
     *
     * @param message 提示文字
     * @param clickListener 回调
     */
    public void showArrayDialogCustom(CharSequence title, CharSequence[] message, CharSequence okText, CharSequence cancelText, boolean canableOnTouchOutside, final DialogCallback clickListener) {
        // Even indexes are appended plain and odd indexes in R.color.appColor. For example, {"Need
        // ", "100", " coins"} renders "Need 100 coins" with only "100" coloured. An empty array
        // yields an empty message.
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        for(int i = 0; i < message.length; i++){
            if(i % 2 == 0){
                spanTextBuilder.append(message[i]);
            } else {
                spanTextBuilder.appendSpan(message[i], new ForegroundColorSpan(getContext().getResources().getColor(R.color.appColor)));
            }
        }
        showFourTextCancelable(title, spanTextBuilder.build(), okText, cancelText, canableOnTouchOutside, clickListener);
    }

    /**
     * 数组dialog，奇数位置的文字显示为主题色，标题为提示
     * @param message 提示文字
     * @param clickListener    回调
     */
    public void showArrayTipDialog(CharSequence[] message, final DialogCallback clickListener) {
        showArrayDialog(context.getString(R.string.common_tip), message, clickListener);
    }

    /**
     * 数组Dialog，只有提示
     * @param message      提示文字
     * @param okText       ok按钮文字
     * @param cancelable   touch消失
     * @param clickListener    回调
     */
    public void showArrayTipDialogCustom(CharSequence[] message, String okText, boolean cancelable, final DialogCallback clickListener) {
        // Here cancelable sets both back-key and outside-touch cancelling, and the cancel button
        // always shows the common cancel text.
        showArrayDialogCustom(getContext().getString(R.string.common_tip), message, okText, getContext().getString(R.string.text_canle), cancelable, clickListener);
    }



    /**
     * 购买装扮的提示
     * @param content                提示内容
     */
    public void showBuyDecorationDialog(String content) {
        if (!isActivityValid()) {
            Logger2.e(this, "showOkCancelDialog ActivityInvalid..");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        // The back key always cancels, while outside touch follows touchOutsideCancelable.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(touchOutsideCancelable);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_buy_decoration);
        TextView tvMsg = (TextView) window.findViewById(R.id.tv_msg);
        tvMsg.setText(content);
        window.setGravity(Gravity.CENTER);
        // The single button only closes the dialog; no callback is involved.
        window.findViewById(R.id.tv_iknow).setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * 红包支付确认的弹窗
     *
     * @param value                红包金额
     * @param feeValue             手续费
     * @param coinname             货币名称
     * @param listener             点击支付的回调
     */
    public void showLuckyMoneyConfirm(String value, String feeValue, String coinname, final View.OnClickListener listener) {
        if (!isActivityValid()) {
            Logger2.e(this, "showOkCancelDialog ActivityInvalid..");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        // Neither the back key nor outside touch closes this dialog; only the close icon or the
        // pay button does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_lucky_money_confirm_to_pay);
        window.setGravity(Gravity.CENTER);
        TextView tvSubTitle = window.findViewById(R.id.tv_sub_title_pay_lucky_money);
        TextView tvMoneyValue = window.findViewById(R.id.tv_lucky_money_amount);
        TextView tvCoinName = window.findViewById(R.id.tv_coin_name);
        TextView tvFeeValue = window.findViewById(R.id.tv_lucky_money_fee);
        TextView tvFeeCoinName = window.findViewById(R.id.tv_lucky_money_fee_coin_name);
        // coinname fills the sub-title format string and both currency labels.
        tvSubTitle.setText(context.getString(R.string.lucky_money_pay_sub_title, coinname));
        tvMoneyValue.setText(value);
        tvCoinName.setText(coinname);
        tvFeeValue.setText(feeValue);
        tvFeeCoinName.setText(coinname);
        // Closing through the icon never reaches the listener.
        window.findViewById(R.id.iv_close).setOnClickListener(view -> dialog.dismiss());
        // The dialog is dismissed before the listener runs. The listener is called without a null
        // check, so it must be non-null, and it receives the pay button view.
        window.findViewById(R.id.btn_ready_to_pay).setOnClickListener(view -> {
            dialog.dismiss();
            listener.onClick(view);
        });
    }

    /**
     * 分享的弹窗
     *
     * @param avatar                头像
     * @param nick                  分享的昵称
     * @param content                分享的弹出内容
     * @param callback     点击确定或取消的回调
     */
    public void showShareConfirm(String avatar, String nick, String content, final DialogCallback callback) {
        if (!isActivityValid()) {
            Logger2.e(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        // Back-key and outside-touch cancels close the dialog without calling onOk or onCancel.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_in_app_sharing_confirm);
        ImageView headImg = window.findViewById(R.id.iv_avatar);
        ImageLoader.loadUserHeadSized100(getContext().getApplicationContext(), avatar, headImg, true);
        TextView nameTv = (TextView) window.findViewById(R.id.tv_nick);
        nameTv.setText(nick);
        TextView message = (TextView) window.findViewById(R.id.message);
        message.setText(content);
        TextView Ok = (TextView) window.findViewById(R.id.btn_ok);
        // Both buttons dismiss first and then call the matching callback method if a callback was
        // given.
        Ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onOk();
            }
        });
        TextView cancel = (TextView) window.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    /**
     * 显示自定义View的Dialog
     *
     * @param view       Dialog的View
     * @param canceledOnTouchOutside         是否可以取消
     */
    public void showViewDialog(View view, boolean canceledOnTouchOutside) {
        if (!isActivityValid()) {
            Logger2.e(this, "showOkCancelColorDialog ActivityInvalid....");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        // canceledOnTouchOutside sets both back-key and outside-touch cancelling.
        dialog.setCancelable(canceledOnTouchOutside);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // The view is installed after show() for the same reason as the layout in
            // showFourTextFull.
            window.setContentView(view);
        }
    }

    /**
     * 显示带ok和cancel的自定义内容Dialog
     *
     * @param contentView       Dialog的View
     * @param okString          ok文案
     * @param cancelString      cancel文案
     * @param cancelable         是否可以取消
     * @param clickListener     点击事件
     */
    public void showCustomViewDialog(View contentView, CharSequence okString, CharSequence cancelString,
                                     boolean cancelable, DialogCallback clickListener) {
        showCustomViewDialogFull(contentView, okString, cancelString, cancelable, true, clickListener);
    }

    /**
     * 显示带ok和cancel的自定义内容Dialog
     *
     * @param contentView       Dialog的View
     * @param okString          ok文本
     * @param cancelString      cancel文案
     * @param cancelable         是否可以取消
     * @param callback     点击事件的回调
     */
    public void showCustomViewDialogFull(View contentView, CharSequence okString, CharSequence cancelString,
                                         boolean cancelable, boolean clickDismiss, DialogCallback callback) {
        if (!isActivityValid()) {
            Logger2.e(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_custom_ok_cancel_dialog);
        FrameLayout contentLayout = (FrameLayout) window.findViewById(R.id.fl_content);
        // contentView is added at full width and wrapped height. A view that already has a parent
        // makes addView throw, so it must be detached.
        contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView Ok = (TextView) window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(okString)) {
            Ok.setText(okString);
        }
        // CustomOkListener gets the manager, clickDismiss and the callback, mirroring the button
        // wiring in showFourTextFull.
        Ok.setOnClickListener(new CustomOkListener(this, clickDismiss, callback));
        TextView cancel = (TextView) window.findViewById(R.id.btn_cancel);
        // An empty cancelString hides the cancel button and attaches no listener.
        if (!TextUtils.isEmpty(cancelString)) {
            cancel.setText(cancelString);
            cancel.setOnClickListener(new CustomCancelListener(this, clickDismiss, callback));
        } else {
            cancel.setVisibility(View.GONE);
        }

    }

    public void showProgressDialog(Context context, boolean cancelable, DialogInterface.OnDismissListener onDismissListener) {
        // Central loading-spinner path. The context argument is used only to load the comm_loading
        // animation, while the dialog itself comes from the manager's builder and context.
        if (!isActivityValid()) {
            Logger2.e(this, "showProgressDialog ActivityInvalid");
            return;
        }
        if (dialog.isShowing()) {
            // The dismiss listener is cleared first so the previous dialog's listener does not
            // fire. That dialog is no longer tracked once a new one is created below.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        // With recreateDialog false, the existing dialog is reused and reconfigured instead of
        // being replaced.
        if (recreateDialog) {
            dialog = builder.create();
        }
        dialog.setCancelable(cancelable);
        // Outside touch is always off here; showProgressFallback may turn it back on afterwards.
        dialog.setCanceledOnTouchOutside(false);
        if  (this.context != null) {
            dialog.show();
        }
        // The layout goes onto the dialog after show(), as with the other AlertDialog layouts.
        dialog.setContentView(R.layout.dialog_loading);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_loading);
        Animation anim = (AnimationUtils.loadAnimation(context, R.anim.comm_loading));
        imageView.setAnimation(anim);
        anim.start();
        // A null listener adds none; with recreateDialog true, the fresh dialog starts without
        // one.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }


    public void showWaitingDialog(Context context) {
        // The back key follows the manager's cancelable field and outside touch follows
        // touchOutsideCancelable.
        showProgressCancelable(context, BasicConfig.INSTANCE.getAppContext().getString(R.string.pls_waiting), cancelable);
    }

    public void showProgressDialog(Context context) {
        showWaitingDialog(context);
    }

    public void showProgressDialog(Context context, String msg) {
        showProgressWithText(context, msg);
    }

    public void showProgressWithText(Context context, String msg) {
        showProgressCancelable(context, msg, cancelable);
    }

    public void showProgressCancelable(Context context, String msgFlag, boolean canceledOnTouchOutside) {
        // The flag named canceledOnTouchOutside ends up as the back-key flag after passing through
        // showProgressWithListener.
        showProgressWithListener(context, msgFlag, canceledOnTouchOutside, null);
    }

    public void showProgressWithListener(Context context, String msgFlag, boolean canceledOnTouchOutside, DialogInterface.OnDismissListener onDismissListener) {
        // The third argument becomes the back-key flag, and the outside-touch flag is taken from
        // touchOutsideCancelable.
        showProgressFallback(context, msgFlag, canceledOnTouchOutside, touchOutsideCancelable, onDismissListener);
    }

    public void showProgressWithCancelListener(Context context, String msgFlag, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnDismissListener onDismissListener, DialogInterface.OnCancelListener listener) {
        // The cancel listener is attached only after the loading dialog has been shown, and only
        // when it is non-null.
        showProgressFallback(context, msgFlag, cancelable, canceledOnTouchOutside, onDismissListener);
        if (listener != null) {
            dialog.setOnCancelListener(listener);
        }
    }

    public void showProgressFallback(Context context, String msgFlag, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnDismissListener onDismissListener) {
        // Every progress variant above ends here and shows the loading dialog with the given
        // cancel flags and dismiss listener.
        showProgressDialog(context, cancelable, onDismissListener);
        // The outside-touch flag is re-applied only while the Activity is still valid, overriding
        // the false set in showProgressDialog.
        if (isActivityValid()) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    public void showRoomEnterDialog(Context context, RoomMenuListener listener) {
        // A full-screen menu anchored to the top. Unlike the other dialogs, its window is
        // configured before show() is called.
        if (!isActivityValid()) {
            Logger2.e(this, "showProgressDialog ActivityInvalid");
            return;
        }
        if (dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (recreateDialog) {
            dialog = builder.create();
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            // Padding is removed so that, together with the MATCH_PARENT width and layout, the
            // content reaches the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();


                // The short-edges cutout mode exists only from API 28 (P).
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    //支持显示刘海区
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.horizontalMargin = 0;

            window.setAttributes(layoutParams);
            //设置dialog的显示位置
            window.setGravity(Gravity.TOP);
            // These flags let the content lay out under the status and navigation bars and hide
            // both bars in immersive mode while the dialog shows.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        if  (this.context != null) {
            dialog.show();
        }
        // The layout is set after show() so that it replaces the AlertDialog's own content.
        dialog.setContentView(R.layout.layout_room_enter_dialog);
        // The mask, the close button and the menu items below all dismiss.
        dialog.findViewById(R.id.cancel_mask).setOnClickListener((view)-> dialog.dismiss());
        dialog.findViewById(R.id.close_btn).setOnClickListener((view)-> dialog.dismiss());

        // Each menu item passes its id (0, 2, 3 or 4) to a non-null listener and then dismisses.
        // The isShowing check avoids a second dismiss if the listener already closed the dialog.
        dialog.findViewById(R.id.ll_my_room).setOnClickListener((view) ->{
            if (listener != null) {
                // The listener runs before dismiss().
                listener.onRoomMenuSelected(0);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.ll_my_member).setOnClickListener((view) ->{
            if (listener != null) {
                listener.onRoomMenuSelected(2);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.ll_my_admin).setOnClickListener((view) ->{
            if (listener != null) {
                listener.onRoomMenuSelected(3);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.ll_guide).setOnClickListener((view) ->{
            if (listener != null) {
                listener.onRoomMenuSelected(4);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

    }

    /**
     * showToCancelDialog
     *
     * @param context                上下文
     * @param title                 标题
     * @param message               内容
     * @param cancelable            点击外部关闭
     * @param clickDismiss          点击后消失
     * @param clickListener         点击回调
     */
    public void showCancelDefineDialog(Context context, CharSequence title, CharSequence message,
                                 boolean cancelable
            , boolean clickDismiss, final DialogCallback clickListener) {
        // The builder and dialog here are local and built from the given context. So this dialog
        // skips the validity check, leaves the tracked dialog alone, and cannot be closed by
        // dismissDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        Dialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window window = dialog.getWindow();

        window.setContentView(R.layout.layout_cancel_define_dialog);
        TextView titleTv = (TextView) window.findViewById(R.id.tv_title);
        // The title view is always made visible, even for an empty title.
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        ((TextView) window.findViewById(R.id.message)).setText(message);

        TextView yesBtn = window.findViewById(R.id.btn_ok);
        // With clickDismiss false, the buttons only call back and the dialog stays open.
        yesBtn.setOnClickListener((v) ->{
            if (clickDismiss) {
                dialog.dismiss();
            }
            if (clickListener != null) {
                clickListener.onOk();
            }
        });

        TextView noBtn = window.findViewById(R.id.btn_cancel);
        noBtn.setOnClickListener((v)->{
            if (clickDismiss) {
                dialog.dismiss();
            }
            if (clickListener != null) {
                clickListener.onCancel();
            }
        });

        // This listener fires on every dismissal, whether from a button, the back key or an
        // outside touch, and forwards it to the callback's dismiss; for a DialogCallbackAdapter
        // that reaches DialogCallbackUtil.notifyDismiss.
        dialog.setOnDismissListener((d)->{
            if (clickListener != null) {
                clickListener.dismiss();
            }
        });

    }


    /**
     * showExitRoomDialog
     *
     * @param context                上下文
     * @param title                 标题
     * @param message               内容
     * @param cancelable            点击外部关闭
     * @param clickDismiss          点击后消失
     * @param clickListener         点击回调
     */
    public void showExitRoomDialog(Context context, CharSequence title, CharSequence message, CharSequence yesString, CharSequence noString,
                                 boolean cancelable
            , boolean clickDismiss, final DialogCallback clickListener) {
        // This dialog is local as well and untracked. It is handed to the Exit listeners, which
        // also get this manager, clickDismiss and the callback.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        Dialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window window = dialog.getWindow();

        window.setContentView(R.layout.layout_exit_room_dialog);
        TextView titleTv = (TextView) window.findViewById(R.id.tv_title);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        ((TextView) window.findViewById(R.id.message)).setText(message);

        TextView yesBtn = window.findViewById(R.id.btn_ok);
        // yesString and noString replace the layout's button texts unconditionally.
        yesBtn.setText(yesString);
        yesBtn.setOnClickListener(new ExitOkListener(this, clickDismiss, dialog, clickListener));

        TextView noBtn = window.findViewById(R.id.btn_cancel);
        noBtn.setText(noString);
        noBtn.setOnClickListener(new ExitCancelListener(this, clickDismiss, dialog, clickListener));


        // The close icon's listener gets only the manager and this dialog, not the callback.
        window.findViewById(R.id.iv_close).setOnClickListener(new ExitCloseListener(this, dialog));
    }

    /**
     * Callback of the confirm dialog that shows a user's picture and name.
     */
    public interface OkCancelImgDialogListener extends DialogCallback {
    }

    public void showButtonListDialog(List<DialogButton> buttons, String cancelText, boolean canceledOnTouchOutside) {
        // cancelText is passed on as PopupDialog's msgFlag argument.
        showPopupListCancelable(buttons, cancelText, canceledOnTouchOutside);
    }

    public void dismiss() {
        dismissDialog();
    }

    public boolean isDialogShowing() {
        // Gives the same result as isShowing.
        return dialog != null && dialog.isShowing();
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void setCanceledOnClickOutside(boolean canceledOnTouchOutside) {
        // Alias for setTouchOutsideCancelable, so it affects only dialogs shown later.
        setTouchOutsideCancelable(canceledOnTouchOutside);
    }

    /**
     * Title, message and an OK button only.
     */
    public void showOkDialog(CharSequence title, CharSequence message, CharSequence okText, boolean cancelable, DialogCallback callback) {
        // A null cancel text hides the cancel button. cancelable sets both cancel flags, and
        // clickDismiss is fixed to true.
        showFourTextFull(title, message, okText, null, cancelable, true, callback);
    }

    /**
     * The message parts with every second one highlighted, OK and cancel.
     */
    public void showHighlightedOkCancelDialog(CharSequence[] message, DialogCallback callback) {
        // The title is the common tip string, and the cancel flags follow touchOutsideCancelable.
        showArrayTipDialog(message, callback);
    }

    public void showConfirmDialog(CharSequence message, DialogCallback callback) {
        // Untitled and always cancelable by back key and outside touch.
        showOkCancelDefault(message, callback);
    }

    public void showTitledOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                                         boolean canceledOnTouchOutside, boolean clickDismiss, DialogCallback callback) {
        showFourTextFull(title, message, okText, cancelText, canceledOnTouchOutside, clickDismiss, callback);
    }

    public void showTitledOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                                         DialogCallback callback) {
        showFourTextDialog(title, message, okText, cancelText, callback);
    }

    public void showFourTextDialogCancelable(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                                             boolean canceledOnTouchOutside, DialogCallback callback) {
        showFourTextCancelable(title, message, okText, cancelText, canceledOnTouchOutside, callback);
    }

    public void showOkCancelWithTitleDialog(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                                            DialogCallback callback) {
        // Both cancel flags are taken from touchOutsideCancelable.
        showOkCancelTitledWithCancelText(title, message, okText, cancelText, touchOutsideCancelable, callback);
    }

    public void showOkCancelDialog(CharSequence message, DialogCallback callback) {
        showOkCancelDefault(message, callback);
    }

    public void showOkCancelDialog(CharSequence message, CharSequence okText, DialogCallback callback) {
        // The title is the common tip string, and both cancel flags follow touchOutsideCancelable.
        showTitledOkCancel(message, okText, callback);
    }

    public void showOkCancelDialog(CharSequence message, CharSequence okText, CharSequence cancelText, DialogCallback callback) {
        showOkCancelTexts(message, okText, cancelText, callback);
    }

    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                                   DialogCallback callback) {
        showFourTextDialog(title, message, okText, cancelText, callback);
    }

    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                                   boolean canceledOnTouchOutside, DialogCallback callback) {
        showFourTextCancelable(title, message, okText, cancelText, canceledOnTouchOutside, callback);
    }

    public void showFourTextCancelable(CharSequence message, CharSequence okText, CharSequence cancelText,
                                       boolean canceledOnTouchOutside, DialogCallback callback) {
        // Title-less overload that passes a null title to the six-argument version.
        showFourTextCancelable(null, message, okText, cancelText, canceledOnTouchOutside, callback);
    }

    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void showLoadingDialog(Context context, boolean cancelable, DialogInterface.OnDismissListener onDismissListener) {
        // Alias that passes all its arguments unchanged to showProgressDialog.
        showProgressDialog(context, cancelable, onDismissListener);
    }
}
