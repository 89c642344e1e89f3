/*
 * Shows a small all-server gift banner at the top of the screen that closes itself. onCreate
 * inflates the layout and binds it with data binding. It then makes the window a transparent,
 * undimmed, non-focusable strip whose height comes from a dimension resource, so touches below the
 * strip reach the app underneath. When gift data is present, it is bound into the layout and an
 * RxJava timer dismisses the dialog after the gift's stay time. The close view dismisses it at any
 * time, whether or not data was given.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.databinding.AllServiceGiftLevelOneBinding;

import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;

import java.util.concurrent.TimeUnit;

public class AllServiceGiftLevelOneDialog extends AllServiceGiftDialogBase {

    private AllServiceGiftLevelOneBinding binding ;
    public AllServiceGiftLevelOneDialog(Context context,AllServiceGiftProtocol.DataBean giftBean) {
        super(context, R.style.FullScreenDialog,giftBean);
        dialogLevel = 1 ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_all_service_level_one, null);
        // mainView was inflated with no parent, so getRootView() returns mainView itself.
        setContentView(mainView.getRootView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        binding = DataBindingUtil.bind(mainView);
        Window window = getWindow();

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.all_service_one_dialog_height) ;
            // A dim amount of 0 leaves the screen behind the banner fully visible.
            layoutParams.dimAmount = 0;
            layoutParams.gravity = Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = 0;

            // Not focusable plus not touch-modal: key input stays with the window underneath, and
            // touches outside the banner's bounds go to the windows behind it.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.anim_left) ;

        }

        if(giftData!=null){

            // Fires once after the stay time, in whole seconds because the cast drops any
            // fraction; a stay of 0 dismisses almost at once.
            io.reactivex.Observable.timer((long) giftData.getNotifyStaySecond(), TimeUnit.SECONDS).subscribe(aLong -> {
                dismiss();
            });

            binding.setData(giftData);

        }

        // Wired outside the data check, so the banner can be closed even with no gift data.
        binding.closeView.setOnClickListener(v -> {
            dismiss();
        });
    }
}
