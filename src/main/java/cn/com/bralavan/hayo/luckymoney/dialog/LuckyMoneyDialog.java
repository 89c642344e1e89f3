/*
 * Shows one lucky-money packet in a dialog whose layout depends on the packet's claim status, and
 * lets the user claim it. onCreate must run first: it creates the view model and reads the family
 * that later rendering uses. Tapping the unopened packet sends a receive request. A success
 * updates the local packet, posts a locally built message to the current team, rewrites the
 * original chat message and broadcasts a TeamEvent. Failure codes switch the layout or open the
 * detail screen. Every status change re-renders through updateView, and onStop cancels a pending
 * request.
 */
package cn.com.bralavan.hayo.luckymoney.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.luckymoney.view.LuckyMoneyDetailActivity;
import cn.com.bralavan.hayo.viewmodel.team.TeamViewModel;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.team.bean.TeamEvent;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * One click handler serves every layout. Views are told apart by id, and each layout binds only
 * the views it contains.
 */
public class LuckyMoneyDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Pending receive request, kept so onStop can cancel it.
     */
    private Disposable disposable;
    /**
     * Packet shown by the dialog. It is changed in place after a claim and then pushed back into
     * the original chat message.
     */
    private LuckyMoneyInfo luckyMoney;
    private TeamViewModel luckyMoneyModel;
    /**
     * Read in onCreate; the claimed layout appends its money name to the amount.
     */
    private FamilyInfo family;
    /**
     * Identifies the chat message that is rewritten after a claim; it is also carried on the
     * posted TeamEvent.
     */
    private String msgUuid;

    public LuckyMoneyDialog(@NonNull Context context, LuckyMoneyInfo luckyMoney, String msgUuid) {
        super(context);
        this.luckyMoney = luckyMoney;
        this.msgUuid = msgUuid;
    }

    /**
     * Each call replaces the whole content view and rebinds listeners. Statuses 2, 3 and 4 have
     * their own layouts, and any other status, including 1, gets the default layout with a
     * clickable background. A null packet leaves the current layout untouched.
     */
    private void updateView(LuckyMoneyInfo luckyMoneyInfo) {
        if (luckyMoneyInfo == null) {
            return;
        }

        switch (luckyMoneyInfo.getClaimStatus()) {
            default:
                setContentView(R.layout.dialog_lucky_money);
                findViewById(R.id.iv_close).setOnClickListener(this);
                findViewById(R.id.rl_lucky_money_dialog_background).setOnClickListener(this);
                break;
            case 2:
                setContentView(R.layout.dialog_lucky_money_draw);
                findViewById(R.id.tv_other_operation).setOnClickListener(this);
                findViewById(R.id.iv_close).setOnClickListener(this);
                loadUserInfo(luckyMoneyInfo);
                TextView tvAmount = findViewById(R.id.tv_amount);
                // Example: amount 50 and a money name "coins" show "50coins". This relies on
                // family being set in onCreate.
                tvAmount.setText(luckyMoneyInfo.getAmount() + family.getMoneyName());
                break;
            case 3:
                setContentView(R.layout.dialog_lucky_money_out_date);
                findViewById(R.id.iv_close).setOnClickListener(this);
                loadUserInfo(luckyMoneyInfo);
                break;
            case 4:
                setContentView(R.layout.dialog_lucky_money_out_bonus);
                findViewById(R.id.iv_close).setOnClickListener(this);
                findViewById(R.id.tv_other_operation).setOnClickListener(this);
                loadUserInfo(luckyMoneyInfo);
                break;
        }

    }

    /**
     * Needs a layout with iv_avatar and tv_user_name; only the status 2, 3 and 4 layouts call it.
     */
    private void loadUserInfo(LuckyMoneyInfo luckyMoneyInfo) {
        ImageView ivAvatar = findViewById(R.id.iv_avatar);
        ImageLoader.loadUserHeadSized100(getContext(), luckyMoneyInfo.getAvatar(), ivAvatar, true);
        TextView tvName = findViewById(R.id.tv_user_name);
        tvName.setText(luckyMoneyInfo.getNick());
    }

    /**
     * Stores the status on the packet, then re-renders from it.
     */
    private void updateClaimStatus(int claimStatus) {
        luckyMoney.setClaimStatus(claimStatus);
        updateView(luckyMoney);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_lucky_money_dialog_background:
                // Only status 1 sends a request; a tap on the default layout in any other status
                // does nothing.
                if (luckyMoney.getClaimStatus() == 1) {
                    disposable = luckyMoneyModel.receiveLuckyMoney2(String.valueOf(luckyMoney.getId()))
                            .subscribe((result, throwable) -> {
                        // A failed request is printed and its message shown, and the dialog stays
                        // on the unopened layout.
                        if (throwable != null) {
                            throwable.printStackTrace();
                            ToastUtil.show(throwable.getMessage());
                        } else {
                            if (result.isSuccess()) {
                                LuckyMoneyInfo draw = result.getData();
                                // The server's status is copied first, so the later updates and
                                // the rewritten message use it.
                                luckyMoney.setClaimStatus(draw.getClaimStatus());

                                //领取成功
                                if (draw.getClaimStatus() == 2) {

                                    // A zero amount opens the detail screen instead of showing the
                                    // claimed layout, and no local message is posted.
                                    if (draw.getAmount() == 0) {
                                        dismiss();
                                        openDetail();
                                        return;
                                    }

                                    String currentUid = String.valueOf(AuthModel.get().getCurrentUid());

                                    UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
                                    // Stays empty when there is no cached login user.
                                    String currentNick = "";
                                    if (cacheLoginUserInfo != null) {
                                        currentNick = cacheLoginUserInfo.getNick();
                                    }
                                    //更新本地数据,并且更新其他界面
                                    luckyMoney.setAmount(draw.getAmount());
                                    luckyMoney.setClaimStatus(2);
                                    //本地生成消息，并更新自己的界面IM信息
                                    draw.setReceiveNick(currentNick);
                                    // The draw object is filled with the receiver's and sender's
                                    // details so it can be posted as a complete local message.
                                    draw.setReceiveUid(currentUid);
                                    draw.setUid(Integer.parseInt(currentUid));
                                    draw.setSenderUid(luckyMoney.getSenderUid());
                                    draw.setNick(luckyMoney.getNick());
                                    draw.setClaimStatus(2);
                                    draw.setAvatar(luckyMoney.getAvatar());
                                    draw.setTId(luckyMoney.getTId());


                                    // Posts the filled draw into the team that TeamModel currently
                                    // holds, under the current user's uid.
                                    IMNetEaseManager.get().receiveLuckyMoneyMessage(2
                                            , TeamModel.get().getCurrentTeamInfo().getTid()
                                            , currentUid
                                            , draw);

                                    updateView(luckyMoney);
                                }

                                // Runs for every successful result, not only status 2, so any
                                // status the server returns is rendered and stored.
                                updateClaimStatus(draw.getClaimStatus());
                                // Rewrites the original chat message with the updated packet, so
                                // its bubble shows the new state.
                                IMNetEaseManager.get().updateLuckyMoneyMessage(msgUuid, luckyMoney);
                                TeamEvent teamEvent = new TeamEvent();
                                teamEvent.setOperation(3);
                                teamEvent.setMsgUuid(msgUuid);
                                // The event carries msgUuid so subscribers can locate the affected
                                // message.
                                RxBus.getInstance().post(teamEvent);

                            } else {
                                // Failure codes: 7018 opens the detail screen, 7019 shows the
                                // status 4 layout, 7022 shows the status 3 layout, and 7016 is
                                // ignored. Any other code shows the server message.
                                switch (result.getCode()) {
                                    case 7018:
                                        openDetail();
                                        break;
                                    case 7019:
                                        //已经领光
                                        updateClaimStatus(4);
                                        break;
                                    case 7022:
                                        //已经过期
                                        updateClaimStatus(3);
                                        break;
                                    case 7016:
                                        break;
                                    default:
                                        ToastUtil.show(result.getMessage());
                                        break;
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.tv_other_operation:
                openDetail();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is set up before super.onCreate: a transparent background and wrap-content
        // size for both width and height.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);

        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);
        super.onCreate(savedInstanceState);

        // These are created here rather than in the constructor, so updateView can only run once
        // onCreate has run.
        luckyMoneyModel = new TeamViewModel();
        family = FamilyModel.Instance().getMyFamily();

        setCancelable(true);
        // First render, taken from the packet passed to the constructor.
        updateView(luckyMoney);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing the pending request means its callback does not touch the dialog after it
        // stops.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Dismisses the dialog and starts the detail screen for this packet's id.
     */
    private void openDetail() {
        dismiss();
        LuckyMoneyDetailActivity.start(getContext(), luckyMoney.getId());
    }
}
