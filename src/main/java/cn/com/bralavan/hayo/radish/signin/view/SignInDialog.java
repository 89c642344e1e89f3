/*
 * Full-screen, dimmed sign-in dialog that shows the gold pool as an animated rolling number and,
 * once signed in, a line naming the award. onCreate binds the views, styles the window, configures
 * the rolling counter, draws the first state and registers with EventBus. A NeedCompleteInfoEvent
 * received on the main thread closes the dialog. The display runs updateGoldPool and then
 * showAwardInfo; both are driven by the detailInfo field and both do nothing while it is null.
 */
package cn.com.bralavan.hayo.radish.signin.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.radish.signin.SignInActivity;
import cn.com.bralavan.hayo.utils.GoldFormatter;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.user.event.NeedCompleteInfoEvent;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInDialog extends AppCompatDialog {

    TextView tvAwardInfo;

    ImageView ivClose;
    RollingTextView rtvGoldPool;
    SuperTextView stvSignInOp;

    private SignDetailInfo detailInfo;
    private Context context;

    protected SignInDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for string lookups and for launching SignInActivity from the gold-pool click.
        context = getContext();
        setContentView(R.layout.dialog_sign_in);
        // Must run after setContentView so that the views exist; binding also hooks the ll_close
        // click to onViewClicked.
        ButterKnife.bind(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.dimAmount = 0.65f;
            window.setAttributes(attributes);
        }

        // Both character orders are registered so the rolling animation can move between digits
        // and commas in the formatted amount.
        rtvGoldPool.addCharOrder(",");
        rtvGoldPool.addCharOrder("0123456789");
        rtvGoldPool.setCharStrategy(com.yy.mobile.rollingtextview.strategy.Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        rtvGoldPool.setAnimationDuration(300L);
        rtvGoldPool.setOnClickListener(view -> SignInActivity.start(context));

        // detailInfo is still unset at this point, so this call returns without changing any view.
        refreshDisplay(true);

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedCompleteInfo(NeedCompleteInfoEvent event) {
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already registered, and EventBus throws on a second registration, so the
        // check matters on the first start. After onStop unregisters, this check lets the
        // subscription be restored.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_close) {
            dismiss();
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        EventBus.getDefault().unregister(this);
    }

    private void updateGoldPool(boolean animate) {
        if (detailInfo == null) {
            return;
        }
        resetState();
        // With animate false, the rolling number keeps its current text and only the award line is
        // recomputed.
        if (animate) {
            rtvGoldPool.setText(GoldFormatter.format(detailInfo.getShowGoldNum()), true);
        }
        // INVISIBLE rather than GONE keeps the award line's space in the layout. showAwardInfo
        // shows it again only when the user has signed in and the prize name is non-empty.
        tvAwardInfo.setVisibility(View.INVISIBLE);
        showAwardInfo();
    }

    private void refreshDisplay(boolean animate) {
        updateGoldPool(animate);
    }

    private void showAwardInfo() {
        if (detailInfo == null) return;
        if (detailInfo.isSign() && !TextUtils.isEmpty(detailInfo.getSignPrizeName())) {
            tvAwardInfo.setVisibility(View.VISIBLE);
            tvAwardInfo.setText(context.getString(R.string.get_coins, detailInfo.getShowText()));
        }
    }

    private void resetState() {
    }
}
