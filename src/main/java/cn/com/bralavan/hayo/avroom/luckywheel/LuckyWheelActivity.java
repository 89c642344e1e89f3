/*
 * Screen for a chat room's lucky wheel game, where the wheel's originator opens a wheel with a
 * chosen bet and other users join it. init loads the current wheel through LuckyWheelModel, and
 * chat room events 55, 56 and 57 push member summaries, spin results and closure; updateLayout
 * turns the stored wheel info into the wheel view status, bet buttons and counters.
 * LuckyWheelEvent posts on the EventBus carry a status that onLuckyWheelEvent turns into confirm
 * dialogs, a start request or result popups. Those dialogs' listeners read and write the
 * package-visible fields directly, and a wheel view status of 4 makes room events and close and
 * minimize clicks do nothing.
 */
package cn.com.bralavan.hayo.avroom.luckywheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.databinding.ActivityLuckyWheelBinding;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyWheelMembersAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyWheelResultAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.room.luckywheel.LuckyWheelModel;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelGameResult;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelInfo;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelSummary;
import com.dratavan.xchat_android_core.room.luckywheel.event.LuckyWheelEvent;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityLayout(R.layout.activity_lucky_wheel)
public class LuckyWheelActivity extends BaseBindingActivity<ActivityLuckyWheelBinding> {

    /**
     * Result of the current spin, set by startLuckyWheel or by a result room event; its win amount
     * is shown in the winner popup.
     */
    private LuckyWheelGameResult gameResult;
    private LuckyWheelDialogs dialogs;
    /**
     * Latest wheel state; null until getWheelInfo returns data, a member event arrives or
     * WinRuleListener opens a wheel. Package-visible so the dialog listeners can update it.
     */
    LuckyWheelInfo wheelInfo;
    /**
     * Bet button whose tag holds the bet amount as a Long; it starts as the first button and then
     * follows the bet group's checked id.
     */
    View selectedView;
    /**
     * Uid of the wheel's originator, compared with the current user to choose host or viewer
     * behavior; 0 until a summary is received.
     */
    long originatorUid;
    /**
     * Gold balance read from the wallet in onResume and compared with bet amounts before opening
     * or joining a wheel.
     */
    private double balance;
    /**
     * Version string of the current wheel, passed to the start, join and close calls; empty until
     * a summary arrives.
     */
    String wheelVersion = "";
    /**
     * Set while the summary's game status is 2 and after a winner is shown; while it is set, the
     * host's close button finishes without asking.
     */
    private boolean gameRunning = false;

    /**
     * For the host, shows the options and all four bet buttons, checks participation, then fetches
     * the bet list to label the buttons; for anyone else it hides the options and buttons two to
     * four, leaving the first button's visibility as it was.
     */
    private void updateBetVisibility(boolean isManager) {
        if (isManager) {
            mBinding.layoutHostOptions.setVisibility(View.VISIBLE);

            mBinding.cbParticipate.setVisibility(View.VISIBLE);
            mBinding.cbParticipate.setChecked(true);

            mBinding.rbBet1.setVisibility(View.VISIBLE);
            mBinding.rbBet2.setVisibility(View.VISIBLE);
            mBinding.rbBet3.setVisibility(View.VISIBLE);
            mBinding.rbBet4.setVisibility(View.VISIBLE);

            // Bound to the lifecycle so the subscription is disposed together with the activity.
            LuckyWheelModel.get().getBetList()
                    .compose(bindToLifecycle())
                    .doOnSuccess((list) -> {

                        Log.d("hsj", "getBetList: " + list.toString());
                        // With fewer than four amounts the buttons keep whatever tags and labels
                        // they already had.
                        if (list.size() >= 4) {

                            double b1 = list.get(0);
                            double b2 = list.get(1);
                            double b3 = list.get(2);
                            double b4 = list.get(3);

                            // Each amount is held as a double and truncated to long, so 100.0
                            // becomes tag 100L and label "100"; onLuckyWheelEvent and
                            // WinRuleListener cast this tag back to Long.
                            mBinding.rbBet1.setTag((long) b1);
                            mBinding.rbBet2.setTag((long) b2);
                            mBinding.rbBet3.setTag((long) b3);
                            mBinding.rbBet4.setTag((long) b4);

                            mBinding.rbBet1.setText(String.valueOf((long) b1));
                            mBinding.rbBet2.setText(String.valueOf((long) b2));
                            mBinding.rbBet3.setText(String.valueOf((long) b3));
                            mBinding.rbBet4.setText(String.valueOf((long) b4));

                            // With a known wheel, the button whose amount equals the wheel's unit
                            // gold is checked and becomes selectedView; if none matches, all four
                            // stay unselected.
                            if (wheelInfo != null) {
                                mBinding.rbBet1.setSelected(false);
                                mBinding.rbBet2.setSelected(false);
                                mBinding.rbBet3.setSelected(false);
                                mBinding.rbBet4.setSelected(false);

                                if (wheelInfo.getLuckyWheelSummary().getUnitGoldNum() == (long) b1) {
                                    mBinding.rbBet1.setSelected(true);
                                    mBinding.rbBet1.setChecked(true);
                                    selectedView = mBinding.rbBet1;
                                } else if (wheelInfo.getLuckyWheelSummary().getUnitGoldNum() == (long) b2) {
                                    mBinding.rbBet2.setSelected(true);
                                    mBinding.rbBet2.setChecked(true);
                                    selectedView = mBinding.rbBet2;
                                } else if (wheelInfo.getLuckyWheelSummary().getUnitGoldNum() == (long) b3) {
                                    mBinding.rbBet3.setSelected(true);
                                    mBinding.rbBet3.setChecked(true);
                                    selectedView = mBinding.rbBet3;
                                } else if (wheelInfo.getLuckyWheelSummary().getUnitGoldNum() == (long) b4) {
                                    mBinding.rbBet4.setSelected(true);
                                    mBinding.rbBet4.setChecked(true);
                                    selectedView = mBinding.rbBet4;
                                }
                            }

                        }

                    })
                    .subscribe(list -> {
                    }, e -> Log.e("hsj", "getBetList: ", e));
        } else {
            mBinding.layoutHostOptions.setVisibility(View.GONE);

            mBinding.cbParticipate.setVisibility(View.GONE);

            // The first bet button is left alone because the viewer branch of updateLayout uses it
            // to show the wheel's unit bet.
            mBinding.rbBet2.setVisibility(View.GONE);
            mBinding.rbBet3.setVisibility(View.GONE);
            mBinding.rbBet4.setVisibility(View.GONE);
        }
    }


    /**
     * Confirm dialog whose OK, through WinRuleListener, opens a wheel when isManager is true and
     * joins the current one otherwise.
     */
    private void showWinRuleDialog(boolean isManager) {
        DialogManager dm = new DialogManager(context);
        dm.showFourTextDefault(
                context.getString(R.string.notice),
                context.getString(R.string.lucky_wheel_win_rule),
                context.getString(R.string.ok),
                context.getString(R.string.cancel),
                new WinRuleListener(this, isManager)
        );
    }

    /**
     * Offers the charge screen when the balance is below the bet that the user is about to place.
     */
    private void showBalanceChargeDialog() {
        DialogManager dm = new DialogManager(context);
        dm.showFourTextDefault(
                context.getString(R.string.notice),
                context.getString(R.string.balance_if_charge),
                context.getString(R.string.ok),
                context.getString(R.string.cancel),
                new BalanceChargeListener(this)
        );
    }

    /**
     * Asks the originator to confirm before CloseWheelListener closes the wheel on the server and
     * finishes the screen.
     */
    private void showCloseDialog() {
        DialogManager dm = new DialogManager(context);
        dm.showFourTextDefault(
                context.getString(R.string.notice),
                context.getString(R.string.lucky_wheel_close_tips),
                context.getString(R.string.ok),
                context.getString(R.string.cancel),
                new CloseWheelListener(this)
        );
    }

    /**
     * Listens to chat room events for the activity's lifetime; the switch acts on event codes 2,
     * 55, 56 and 57 and ignores every other code.
     */
    @SuppressLint("CheckResult")
    private void subscribeChatRoomEvents() {
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe((Consumer<RoomEvent>) (event) -> {
                    switch (event.getEvent()) {

                        case 2:
                            // Event 2 finishes the screen without any further check.
                            finish();
                            break;

                        case 55:
                            if (event.getCustomAttachment() instanceof LuckyWheelMembersAttachment) {
                                // While the wheel view's status is 4, incoming summaries are
                                // ignored and the view stays unchanged.
                                if (mBinding.wheelView.getStatus() == 4) {
                                    break;
                                }
                                LuckyWheelSummary luckyWheelSummary = ((LuckyWheelMembersAttachment) event.getCustomAttachment()).getLuckyWheelSummary();
                                // A summary can arrive before getWheelInfo returned data, so an
                                // empty info is created to hold it.
                                if (wheelInfo == null) {
                                    wheelInfo = new LuckyWheelInfo();
                                }
                                wheelInfo.setLuckyWheelSummary(luckyWheelSummary);
                                updateLayout();

                                Log.d("hsj", "subscribeEvent: luckyWheelSummary=" + luckyWheelSummary.toString());
                            }

                            break;

                        case 56:
                            if (event.getCustomAttachment() instanceof LuckyWheelResultAttachment) {

                                if (mBinding.wheelView.getStatus() == 4) {
                                    break;
                                }
                                // The result is kept for the winner popup and handed to the wheel
                                // view.
                                gameResult = ((LuckyWheelResultAttachment) event.getCustomAttachment()).getLuckyWheelGameResult();
                                mBinding.wheelView.setGameResult(gameResult);
                                Log.d("hsj", "subscribeEvent: luckyWheelGameResult=" + gameResult.toString());
                            }

                            break;

                        case 57:
                            Log.d("hsj", "subscribeEvent: LUCKY_WHEEL_CLOSE");
                            if (mBinding.wheelView.getStatus() == 4) {
                                break;
                            }
                            // The close is broadcast with isMinimize false so EventBus subscribers
                            // can tell a closed wheel from a minimized one.
                            LuckyWheelEvent closeEvent = new LuckyWheelEvent();
                            closeEvent.isMinimize = false;
                            EventBus.getDefault().post(closeEvent);
                            // Only users other than the originator see the closed toast.
                            if (originatorUid != AuthModel.get().getCurrentUid()) {
                                ToastUtil.show(context.getString(R.string.lucky_wheel_closed));
                            }
                            finish();
                            break;


                    }
                });
    }

    /**
     * Applies wheelInfo's summary to the fields and views, so it needs a non-null wheelInfo with a
     * summary; the branch taken depends on whether the current user is the originator.
     */
    private void updateLayout() {

        Log.d("hsj", "lucky updateLayout: ");


        // Originator and version are refreshed first because the host check below and the later
        // start, join and close calls read them.
        originatorUid = wheelInfo.getLuckyWheelSummary().getOriginatorUid();
        wheelVersion = wheelInfo.getLuckyWheelSummary().getWheelVersion();
        mBinding.tvMemberCount.setText(String.valueOf(wheelInfo.getLuckyWheelSummary().getMembers().size()));
        mBinding.tvTotalGold.setText(String.valueOf(wheelInfo.getLuckyWheelSummary().getTotalGoldNum()));
        mBinding.wheelView.setMembers(wheelInfo.getLuckyWheelSummary().getMembers());
        updateBetVisibility(originatorUid == AuthModel.get().getCurrentUid());
        if (originatorUid == AuthModel.get().getCurrentUid()) {
            // 主持,包含自己可以参与
            switch (wheelInfo.getLuckyWheelSummary().getGameStatus()) {
                case 0:
                case 1:

                    if (wheelInfo.getLuckyWheelSummary().getMembers().size() > 1) {// 两人或两人以上参与
                        mBinding.wheelView.setStatus(1);
                    } else {// 只有一人参与
                        mBinding.wheelView.setStatus(2);
                    }

                    mBinding.rbBet1.setClickable(false);
                    mBinding.rbBet2.setClickable(false);
                    mBinding.rbBet3.setClickable(false);
                    mBinding.rbBet4.setClickable(false);

                    mBinding.cbParticipate.setVisibility(View.GONE);
                    mBinding.layoutPrepare.setVisibility(View.VISIBLE);
                    gameRunning = false;
                    break;
                case 2:
                    mBinding.wheelView.setStatus(0);

                    mBinding.rbBet1.setClickable(true);
                    mBinding.rbBet2.setClickable(true);
                    mBinding.rbBet3.setClickable(true);
                    mBinding.rbBet4.setClickable(true);

                    mBinding.cbParticipate.setVisibility(View.VISIBLE);
                    mBinding.layoutPrepare.setVisibility(View.GONE);
                    gameRunning = true;


                    break;

            }

        } else {
            // 观战：不包含自己【观看】
            mBinding.rbBet1.setTag(wheelInfo.getLuckyWheelSummary().getUnitGoldNum());
            // A viewer sees only the first button, whose tag and label now carry the wheel's unit
            // gold, so the balance check before joining compares against it.
            mBinding.rbBet1.setText(String.valueOf(wheelInfo.getLuckyWheelSummary().getUnitGoldNum()));
            mBinding.rbBet1.setVisibility(View.VISIBLE);

            // For a viewer, game status 0 shows wheel status 2 if already joined and 3 if not,
            // status 1 always shows 2, and status 2 shows 6 and hides the prepare layout.
            switch (wheelInfo.getLuckyWheelSummary().getGameStatus()) {

                case 0:
                    if (wheelInfo.isHaveJoined()) {// 已经参与
                        mBinding.wheelView.setStatus(2);
                    } else {// 尚未参与
                        mBinding.wheelView.setStatus(3);
                    }
                    mBinding.layoutPrepare.setVisibility(View.VISIBLE);
                    gameRunning = false;

                    break;
                case 1:
                    mBinding.wheelView.setStatus(2);
                    mBinding.layoutPrepare.setVisibility(View.VISIBLE);
                    gameRunning = false;

                    break;
                case 2:
                    mBinding.wheelView.setStatus(6);
                    mBinding.layoutPrepare.setVisibility(View.GONE);
                    gameRunning = true;

                    break;
            }

        }
    }

    /**
     * Sets the starting view state, requests the current wheel and starts tracking which bet
     * button is checked.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void init() {
        // Default bet, so a bet view with a tag exists before the user changes the checked button.
        selectedView = mBinding.rbBet1;
        mBinding.setClick(this);
        // Status 6 is shown until the wheel info response has been handled.
        mBinding.wheelView.setStatus(6);
        LuckyWheelModel.get().getWheelInfo()
                .compose(bindToLifecycle())
                .subscribe((result) -> {
                    Log.d("hsj", "getWheelInfo: " + result.toString());
                    int code = result.getCode();

                    // With data, the layout follows the summary; without it, the response code and
                    // the manager flag decide the bet options and wheel status.
                    if (result.getData() != null) {
                        wheelInfo = result.getData();

                        updateLayout();
                    } else {// 获取转盘信息为空
                        // For a manager, codes other than the ones listed leave the view as init
                        // set it.
                        if (AvRoomDataManager.get().isManager()) {
                            switch (code) {

                                case 32000:
                                case 32002:
                                case 32003:
                                    updateBetVisibility(true);
                                    mBinding.wheelView.setStatus(0);
                                    break;
                                case 32008:
                                    updateBetVisibility(false);
                                    mBinding.wheelView.setStatus(1);
                                    break;
                                case 32005:
                                case 32006:
                                    updateBetVisibility(false);
                                    mBinding.wheelView.setStatus(4);
                                    break;
                            }
                        } else {
                            // A non-manager with no wheel gets status 2 and no host options.
                            updateBetVisibility(false);
                            mBinding.wheelView.setStatus(2);
                        }

                    }
                }, e -> Log.e("hsj", "getWheelInfo: ", e));

        // Checking a bet button makes it selectedView and clears the selected flag on all four
        // buttons.
        mBinding.rgBet.setOnCheckedChangeListener((group, checkedId) -> {
            selectedView = findViewById(checkedId);
            mBinding.rbBet1.setSelected(false);
            mBinding.rbBet2.setSelected(false);
            mBinding.rbBet3.setSelected(false);
            mBinding.rbBet4.setSelected(false);

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                if (mBinding.wheelView.getStatus() == 4) {
                    break;
                }
                // The originator must confirm closing unless the wheel view shows status 6 or a
                // game is running; in those cases, and for everyone else, the screen just
                // finishes.
                if (originatorUid == AuthModel.get().getCurrentUid()
                        && mBinding.wheelView.getStatus() != 6
                        && !gameRunning
                ) {// 发起者需先确认关闭转盘
                    showCloseDialog();
                } else {
                    finish();
                }
                break;
            case R.id.view_top:
            case R.id. ib_minimize:
                if (mBinding.wheelView.getStatus() == 4) {
                    break;
                }
                // 最小化
                LuckyWheelModel.get().setMinimizeStatus(true);
                // The minimize flag is stored in the model and then broadcast with isMinimize true
                // before the screen finishes.
                LuckyWheelEvent event = new LuckyWheelEvent();
                event.isMinimize = true;
                EventBus.getDefault().post(event);
                finish();
                break;
            case R.id.stv_help:
                // Opens the wheel rule page in a web view.
                CommonWebViewActivity.start(this, UriProvider.getLuckyWheelRuleUri());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogs = new LuckyWheelDialogs(this);
        // Registration pairs with the unregister in onDestroy; without it onLuckyWheelEvent would
        // receive nothing.
        EventBus.getDefault().register(this);
        subscribeChatRoomEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the wheel view's animations once the screen is gone.
        mBinding.wheelView.releaseAnimations();
    }

    /**
     * Handles wheel events on the main thread by status: 0 opens as host, 3 joins as viewer, 1
     * starts the spin, 6 shows the winner and 5 the loser; other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckyWheelEvent(LuckyWheelEvent event) {
        Log.d("hsj", "onLuckyWheelEvent: status=" + event.status);
        switch (event.status) {
            case 0:
                // The host needs enough balance only when participating, so a balance of 50 with
                // the 100 bet and participate checked shows the charge dialog instead of the rule
                // dialog.
                if (mBinding.cbParticipate.isChecked() && balance < (Long) selectedView.getTag()) {
                    showBalanceChargeDialog();
                    break;
                }
                showWinRuleDialog(true);

                break;
            case 1:
                // The spin result is stored for the winner popup; a failure shows its message as a
                // toast and is also logged.
                LuckyWheelModel.get().startLuckyWheel(wheelVersion)
                        .compose(bindToLifecycle())
                        .doOnSuccess(res -> {
                            gameResult = res;
                        })
                        .doOnError((Consumer<Throwable>) err -> ToastUtil.show(err.getMessage()))
                        .subscribe(res -> {
                        }, err -> Log.e("hsj", "startLuckyWheel: ", err));
                break;
            case 6:
                // Shows the winner with the amount from the stored result, then resets for the
                // next round: managers get status 0 with unlocked bets, others status 2 with every
                // bet button hidden.
                dialogs.showWinner(event.winner, gameResult.getWinGoldNum());

                if (AvRoomDataManager.get().isManager()) {
                    mBinding.wheelView.setStatus(0);
                    mBinding.rbBet1.setClickable(true);
                    mBinding.rbBet2.setClickable(true);
                    mBinding.rbBet3.setClickable(true);
                    mBinding.rbBet4.setClickable(true);
                    updateBetVisibility(true);
                } else {
                    mBinding.wheelView.setStatus(2);
                    mBinding.rbBet1.setVisibility(View.GONE);
                    mBinding.rbBet2.setVisibility(View.GONE);
                    mBinding.rbBet3.setVisibility(View.GONE);
                    mBinding.rbBet4.setVisibility(View.GONE);
                }
                // Clearing the joined flag and zeroing the counters and members leaves the screen
                // ready for a new wheel.
                if (wheelInfo != null)
                    wheelInfo.setHaveJoined(false);
                mBinding.tvMemberCount.setText(String.valueOf(0));
                mBinding.tvTotalGold.setText(String.valueOf(0));
                mBinding.wheelView.setMembers(new ArrayList<>());

                // Marks the round as running, so the host's close button finishes without the
                // confirm dialog.
                gameRunning = true;

                break;
            case 5:
                dialogs.showLoser(event.loser);
                break;
            case 3:
                // A viewer joining needs at least the unit bet; with no wheel info the check is
                // skipped and the rule dialog appears.
                if (wheelInfo != null && balance < wheelInfo.getLuckyWheelSummary().getUnitGoldNum()) {
                    showBalanceChargeDialog();
                    break;
                }
                showWinRuleDialog(false);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance every time the screen resumes, for example after returning from
        // the charge screen; a null wallet keeps the previous value, which starts at 0.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null)
            this.balance = walletInfo.getGoldNum();

    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    /**
     * Starts the screen with a plain intent and no extras, so all of its state comes from the
     * model and room events.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LuckyWheelActivity.class);
        context.startActivity(intent);
    }
}
