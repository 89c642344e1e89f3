/*
 * Runs the monster battle screen for the current room's monster, which it reads from
 * MonsterDataManager rather than from the intent. Three streams drive it: chat-room events
 * (attacks, status changes, results), MonsterAnimator processor events (animations, visibility,
 * end dialogs) and the EventBus kick-out event. Attacks arrive as room event 41, are shown by the
 * gift view and update blood by sequence number. The battleState field moves from 2 (fighting) to
 * 3 or 4 when blood hits zero, the server reports an end, or the timer runs out, and it gates
 * which later events still apply. Event 3, which opens the reward dialog, is only emitted from
 * room event 44 after the local state is already 3.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.widget.GiftV2View;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.BaseMonsterHuntingBinding;
import cn.com.bralavan.hayo.monsterhunting.viewmodel.MonsterHuntingViewModel;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;
import cn.com.bralavan.hayo.ui.widget.MagicAdapter;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterEvent;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterHuntingResult;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import com.dratavan.xchat_android_core.monsterhunting.manager.MonsterDataManager;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.NumberUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>怪兽猎杀activity </p>
 * 所有动画事件都经由MonsterAnimator的事件流分发处理
 */
@ActivityLayout(R.layout.activity_monster_hunting)
public class MonsterHuntingActivity extends BaseBindingActivity<BaseMonsterHuntingBinding> {

    /**
     * Sends attacks and wallet refreshes; results come back through the attackState and
     * walletState callbacks registered in setupViews.
     */
    private MonsterHuntingViewModel monsterModel;
    /**
     * Null until the magic list loads; the send button does nothing while it is null or empty, and
     * attacks read its selected magic.
     */
    private MagicAdapter magicAdapter;
    private double goldNum;

    /**
     * 怪兽离开前的倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * 怪兽总血量
     */
    private volatile int totalBlood = 10;

    /**
     * 怪兽剩余血量
     */
    private volatile int remainBlood = 10;

    /**
     * 2： 战斗进行中
     * 3： 怪兽被击败
     * 4： 怪兽逃跑
     * 5： 已弹出奖励弹窗
     */
    private volatile int battleState = 2;

    /**
     * 展示攻击的礼物控件
     */
    private GiftV2View giftView;

    /**
     * 怪兽结束后的逃跑，失败提示弹窗
     */
    private volatile MonsterEscapeDialog escapeDialog;

    /**
     * 怪兽结束后的奖励弹窗
     */
    private volatile MonsterHuntingRewardDialog rewardDialog;

    /**
     * Other users' attacks waiting to be shown, oldest first; created lazily in enqueueAttack,
     * drained one head item at a time by consumePendingAttacks and trimmed when it grows past 200.
     */
    private List<MonsterAttackInfo> pendingAttacks;

    /**
     * The drain subscription; it is disposed when the battle ends so no queued attack is shown
     * afterwards.
     */
    private Disposable attackDisposable;
    /**
     * 最新攻击包的seq
     */
    private volatile int latestSequence;

    /**
     * 怪兽离开前剩余秒数
     */
    volatile long remainSeconds = 0L;

    /**
     * The intent carries no extras; everything the screen shows comes from MonsterDataManager at
     * setup time.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MonsterHuntingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_monster_hunting_exit://退出确认弹窗
                new QuitMonsterHuntingDialog().showQuitDialog(getSupportFragmentManager());
                break;
            case R.id.tv_charge://充值
                ChargeActivity.start(this);
                break;
            case R.id.tv_send:
                // Sending needs a loaded, non-empty magic list and a monster with blood left; at
                // zero blood the tap is ignored rather than sent.
                if (magicAdapter != null && magicAdapter.getItemCount() > 0) {
                    if (remainBlood <= 0) {
                        break;
                    }
                    MonsterInfo monsterInfo = MonsterDataManager.get().getCurrentRoomMonsterInfo();
                    sendMonsterAttack(monsterInfo);
                }
                break;
            case R.id.iv_monster_hunting_introduction://怪兽猎杀游戏手册
                MonsterHuntingIntroductionDialog dialog = new MonsterHuntingIntroductionDialog();
                dialog.showIntroduction(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Status 2 asks for confirmation before leaving, 3 falls through into 4 and leaves at
        // once, and any other status ignores the back press entirely.
        MonsterInfo monsterInfo = MonsterDataManager.get().getCurrentRoomMonsterInfo();
        int status = monsterInfo.getMonsterStatus();
        switch (status) {
            case 2:
                QuitMonsterHuntingDialog dialog = new QuitMonsterHuntingDialog();
                dialog.showQuitDialog(getSupportFragmentManager());
                break;
            case 3:
                /* 胜利状态的话正常退出。 */
            case 4:
                super.onBackPressed();
                Log.e("MonsterHuntingActivity", "onBackPressed: ");
                break;
            default:
                break;
        }
    }

    /**
     * 使攻击生效
     * @param attackInfo 攻击消息
     */
    private void applyAttack(final MonsterAttackInfo attackInfo) {
        // Packets older than the newest seen are dropped so a late one cannot raise the bar again;
        // equal sequences are accepted. Example: with latestSequence 5, a packet with sequence 4
        // and blood 80 is ignored, while sequence 6 with blood 70 sets latestSequence to 6 and
        // blood to 70.
        if (latestSequence <= attackInfo.getSequence()) {
            latestSequence = attackInfo.getSequence();
            remainBlood = Integer.parseInt(attackInfo.getMonsterRemainBlood());

            Log.e("MonsterHuntingActivity", String.format(Locale.getDefault(),
                    "attackMonsterSuccess: monsterTotalBlood: %s, monsterRemainBlood: %s", totalBlood, remainBlood));

            // Incrementing by the difference moves the bar straight to remainBlood: progress 80
            // and blood 70 gives an increment of -10.
            mBinding.pbMonsterBlood.incrementProgressBy(remainBlood - mBinding.pbMonsterBlood.getProgress());
            mBinding.tvRemainBlood.setText(String.valueOf(remainBlood));
            // Only an exact zero ends the battle here; the server-side endings arrive separately
            // through room events 43 and 44 and error 6502.
            if (remainBlood == 0) {
                finishBattle();
            }
        }
    }

    /**
     * The timer exists only when setupMonsterInfo ran, that is for status 2 with seconds left, so
     * callers on other paths rely on this null check.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void setupViews() {
        monsterModel = new MonsterHuntingViewModel();
        monsterModel.attackState.addOnPropertyChangedCallback(new MonsterStatusCallback(this));
        monsterModel.walletState.addOnPropertyChangedCallback(new WalletInfoCallback(this));

        // The impact animation starts from the centre of the monster view, using its size at this
        // moment.
        mBinding.impactView.getAnimator().getConfig().initX = mBinding.svgaMonster.getWidth() / 2;
        mBinding.impactView.getAnimator().getConfig().initY = mBinding.svgaMonster.getHeight() / 2;

        // 设置事件
        mBinding.ivMonsterHuntingExit.setOnClickListener(this);
        mBinding.tvCharge.setOnClickListener(this);
        mBinding.tvSend.setOnClickListener(this);
        mBinding.ivMonsterHuntingIntroduction.setOnClickListener(this);

        final MonsterInfo monsterInfo = MonsterDataManager.get().getCurrentRoomMonsterInfo();
        // Seeded before the status check so onResume can close the screen when no time is left or
        // no monster exists.
        remainSeconds = monsterInfo != null ? monsterInfo.getBeforeDisappearSeconds() : 0L;

        if (monsterInfo != null) {
            switch (monsterInfo.getMonsterStatus()) {
                case 2:
                    // A fighting monster with no seconds left closes the screen without loading
                    // any resources or starting the timer.
                    if (monsterInfo.getBeforeDisappearSeconds() <= 0) {
                        finish();
                    } else {
                        /*
                         * 先加载svga资源，出场动画要用到
                         */
                        MonsterHuntingSvgaManager svga = MonsterHuntingSvgaManager.getInstance();
                        // SVGA resources must be loaded before the entry animation runs, because
                        // processor events 2, 4 and 8 play them.
                        svga.init(this, mBinding.svgaMonster);
                        svga.loadResources(monsterInfo.getAppearSvg(), monsterInfo.getNormalSvg(),
                                monsterInfo.getAttackSvg(), monsterInfo.getDefeatSvg());

                        monsterModel.refreshWallet();
                        loadMagicList();

                        setupMonsterInfo(monsterInfo);
                    }

                    break;
                case 3:// 胜利的话发送
                    // A monster already defeated skips setup and emits event 27 with type 1, so
                    // the end animations run without any battle.
                    MonsterAnimator.getInstance().getProcessor().onNext(new MonsterEvent(27).setType(1));
                    break;
                case 4:// 失败（逃跑）的话本地发送
                    // A monster that already escaped emits event 6 locally with type 1, whereas a
                    // live escape goes through setEscapeState with type 0.
                    MonsterAnimator.getInstance().getProcessor().onNext(new MonsterEvent(6).setType(1));
                    break;
                default:
                    break;
            }
        }
        /* 加载中弹窗，取消时关闭界面 */
        getDialogManager().showProgressWithCancelListener(this, getString(R.string.monster_loading), false, true, null,
                dialog -> finish());
    }

    private void consumePendingAttacks() {
        // Every 200 ms on the main thread, the head of a non-empty queue is shown and removed, so
        // at most one queued attack appears per tick: ten queued attacks take about two seconds.
        // An error restarts the drain with a new subscription.
        attackDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter((Predicate<Long>)item -> (pendingAttacks != null) && (pendingAttacks.size() > 0))
                .flatMap((Function<Long, ObservableSource<MonsterAttackInfo>>)aLong -> (Observable.just(pendingAttacks.get(0))))
                .subscribe(info -> {
                    if (info != null) {
                        giftView.showMonsterAttack(info, mBinding.monsterLayout);
                        pendingAttacks.remove(0);
                    }
                }, e -> {
                    consumePendingAttacks();
                });
    }

    private void setProgressAnimation(int value) {
        // Shows the given number as an impact value over the monster; it takes no part in the
        // blood bar.
        mBinding.impactView.showImpactValue(value);
    }

    private void finishBattle() {
        // The state is set before the event is emitted so that later room events 43 and 41 see the
        // battle as over; event 27 then clears the queue, stops the drain and timer, slides the
        // panels out and plays the impact animation.
        battleState = 3;
        MonsterAnimator.getInstance().getProcessor().onNext(new MonsterEvent(27));
    }

    private void setEscapeState() {
        // State 4 blocks further attack handling; event 6 with type 0 runs the same escape
        // animations and dialog as the timer ending.
        battleState = 4;
        MonsterAnimator.getInstance().getProcessor().onNext(new MonsterEvent(6).setType(0));
    }

    private void loadMagicList() {
        MagicModel.get().getRemoteMagicList()
                .subscribe((datas, throwable) -> {
                    if (!ListUtils.isListEmpty(datas)) {
                        for (MagicInfo data : datas) {
                            data.setMagicType(1);
                        }
                        magicAdapter = new MagicAdapter(MonsterHuntingActivity.this, datas);
                        mBinding.rvMagic.setAdapter(magicAdapter);
                        // The list scrolls horizontally; the adapter is set only after a non-empty
                        // list arrives.
                        mBinding.rvMagic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    } else if (throwable != null) {
                        ToastUtil.show(R.string.get_magic_failed_try_again);
                    }
                });
    }

    /**
     * 获取金币失败提示
     */
    final void showGetCoinFailed() {
        ToastUtil.show(R.string.get_coin_failed_try_again);
    }

    @Override
    protected void init() {
        // Views and state are set up before the three subscriptions are made.
        setupViews();
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe((Consumer<RoomEvent>) this::onRoomEvent);
        MonsterAnimator.getInstance().getProcessor()
                .compose(bindToLifecycle())
                .subscribe((Consumer<MonsterEvent>) this::onMonsterEvent);

        // Registered so the kick-out event can close the screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown cancels the timer and releases the shared SVGA manager, which setupViews
        // initialised with this activity's view.
        super.onDestroy();
        cancelCountDown();
        MonsterHuntingSvgaManager man = MonsterHuntingSvgaManager.getInstance();
        man.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(KickOutEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final MonsterInfo monsterInfo = MonsterDataManager.get().getCurrentRoomMonsterInfo();
        // On each resume the screen closes if the monster is no longer fighting or the timer has
        // reached zero, since the battle can end while the activity is paused.
        if (monsterInfo.getMonsterStatus() != 2) {
            finish();
        }
        if (remainSeconds == 0) {
            finish();
        }
        /* 启动消息消耗的rx逻辑 */
        consumePendingAttacks();
        // latestSequence goes back to 0, so the first attack after resuming is always applied
        // whatever its sequence.
        latestSequence = 0;
    }

    private void setupMonsterInfo(MonsterInfo monsterInfo) {
        mBinding.tvMonsterName.setText(monsterInfo.getMonsterName());
        totalBlood = monsterInfo.getTotalBlood();
        mBinding.tvTotalBlood.setText(String.valueOf(totalBlood));
        remainBlood = monsterInfo.getRemainBlood();
        mBinding.tvRemainBlood.setText(String.valueOf(remainBlood));
        mBinding.pbMonsterBlood.setMax(totalBlood);
        mBinding.pbMonsterBlood.setProgress(remainBlood);

        /*
         * 按怪兽离开前剩余秒数开始倒计时
         */
        long time = monsterInfo.getBeforeDisappearSeconds();
        // Seconds are turned into milliseconds with one-second ticks: 90 seconds gives a 90000 ms
        // timer ticking 90 times, and MonsterCountDownTimer decrements remainSeconds on each tick.
        countDownTimer = new MonsterCountDownTimer(this, time * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * 设置攻击使用的魔法图标
     * @param attackInfo
     */
    final void setMagicIcon(MonsterAttackInfo attackInfo) {
        // Reads the magic selected in the adapter at the time the attack-state callback runs.
        attackInfo.setMagicIcon(magicAdapter.getSelectedMagic().getIcon());
    }

    /**
     * 攻击失败处理
     * @param attackCount
     * @param msg
     */
    final void onAttackError(int attackCount, String msg) {
        // The first argument is a result code: 6502 zeroes the blood, stops queued attacks and
        // ends the battle as a win; 6503 stops the timer and switches to escape; any other code,
        // including the -1 sent by MonsterStatusCallback for status 3, only shows the message.
        switch (attackCount) {
            case 6502: // 怪兽已结束战斗
                toast(msg);
                remainBlood = 0;
                // The impact shows the bar's current value before it is moved to zero, then the
                // bar and label drop to remainBlood, which is now 0.
                setProgressAnimation(mBinding.pbMonsterBlood.getProgress());
                mBinding.pbMonsterBlood.incrementProgressBy(remainBlood - mBinding.pbMonsterBlood.getProgress());
                mBinding.tvRemainBlood.setText(String.valueOf(remainBlood));
                if (pendingAttacks != null) pendingAttacks.clear();
                if (attackDisposable != null) attackDisposable.dispose();

                finishBattle();
                break;
            case 6503: // 怪兽已离开房间
                toast(msg);
                cancelCountDown();
                setEscapeState();
                break;
            default:
                toast(msg);
                break;
        }
    }

    private void sendMonsterAttack(MonsterInfo monsterInfo) {
        // The monster id, the appearing room's uid and the magic id are all passed as strings.
        monsterModel.attack(String.valueOf(monsterInfo.getMonsterId()), String.valueOf(monsterInfo.getAppearRoomUid()),
                String.valueOf(magicAdapter.getSelectedMagic().getMagicId()));
    }

    /**
     * 应用收到的攻击
     * @param attackInfo
     */
    public void onAttackReceived(MonsterAttackInfo attackInfo) {
        applyAttack(attackInfo);
    }

    /**
     * 怪兽事件动画流 处理所有动画的分发工作
     * @param event
     */
    private void onMonsterEvent(MonsterEvent event) {
        // Codes without a case are ignored. The visibility codes 7, 10, 11, 14, 15, 18, 19, 22, 23
        // and 26 toggle one view each, and MonsterAnimationListener emits 26 when an animation
        // ends.
        if (event == null) {
            return;
        }
        MonsterAnimator processor = MonsterAnimator.getInstance();
        switch (event.getEvent()) {
            case 1:
                // Event 1 marks the screen as ready: the loading dialog closes and the monster
                // layout enters.
                getDialogManager().dismissDialog();
                processor.animateLeftInEvents(this, mBinding.monsterLayout);
                break;
            case 2:
            case 4:
                MonsterHuntingSvgaManager.getInstance().playIntroAnimation();
                processor.animateLeftIn(this, mBinding.leftLayout);
                break;
            case 3:
                cancelCountDown();
                processor.animateLeftOutEvents(this, mBinding.monsterLayout);
                // The reward dialog is created only once, so repeated event 3 emissions show
                // nothing more; state 5 records that it is up.
                if (rewardDialog == null) {
                    rewardDialog = new MonsterHuntingRewardDialog();
                    rewardDialog.showDialog(getSupportFragmentManager());
                    battleState = 5;
                }
                break;
            case 5:
                MonsterHuntingSvgaManager.getInstance().playSkillAnimation();
                break;
            case 6:
                cancelCountDown();
                processor.animateLeftOutEvents(this, mBinding.monsterLayout);
                processor.animateLeftOut(this, mBinding.leftLayout);
                processor.animateBottomOut(this, mBinding.bottomLayout);
                processor.animateTopOutText(this, mBinding.tvCountDown);
                processor.animateTopOutImage(this, mBinding.ivMonsterHuntingExit);
                // As with the reward dialog, only the first event 6 creates and shows the escape
                // dialog.
                if (escapeDialog == null) {
                    escapeDialog = new MonsterEscapeDialog();
                    escapeDialog.showDialog(getSupportFragmentManager());
                }
                break;

            case 7:
                mBinding.monsterLayout.setVisibility(View.VISIBLE);
                break;
            case 8:
                MonsterProtocol.DataBean info = MonsterDataManager.get().getCurrentRoomMonsterInfo();
                // A monster that appeared less than 5 seconds before the server time plays the
                // result animation; otherwise the intro plays and the left panel slides in.
                // Example: appearTime 1000000 and serverTime 1003000 gives 1005000 > 1003000, so
                // the result animation plays.
                if (info.getAppearTime() + 5 * 1000 > info.getServerTime()) { // 刚出现
                    MonsterHuntingSvgaManager.getInstance().playResultAnimation();
                } else {
                    MonsterHuntingSvgaManager.getInstance().playIntroAnimation();
                    processor.animateLeftIn(this, mBinding.leftLayout);
                }
                break;
            case 10:
                mBinding.monsterLayout.setVisibility(View.INVISIBLE);
                break;
            case 11:
                mBinding.leftLayout.setVisibility(View.VISIBLE);
                break;
            case 12:
                processor.animateBottomIn(this, mBinding.bottomLayout);
                processor.animateTopInText(this, mBinding.tvCountDown);
                processor.animateTopInImage(this, mBinding.ivMonsterHuntingExit);
                break;
            case 14:
                mBinding.leftLayout.setVisibility(View.INVISIBLE);
                break;
            case 15:
                mBinding.bottomLayout.setVisibility(View.VISIBLE);
                break;
            case 18:
                mBinding.bottomLayout.setVisibility(View.INVISIBLE);
                break;
            case 19:
                mBinding.tvCountDown.setVisibility(View.VISIBLE);
                break;
            case 22:
                mBinding.tvCountDown.setVisibility(View.INVISIBLE);
                break;
            case 23:
                mBinding.ivMonsterHuntingExit.setVisibility(View.VISIBLE);
                break;
            case 26:
                mBinding.ivMonsterHuntingExit.setVisibility(View.INVISIBLE);
                break;
            case 27:
                // Event 27 is the shared end-of-fight path for both finishBattle and an already
                // defeated monster.
                if (pendingAttacks != null) pendingAttacks.clear();
                if (attackDisposable != null) attackDisposable.dispose();
                cancelCountDown();
                processor.animateLeftOut(this, mBinding.leftLayout);
                processor.animateBottomOut(this, mBinding.bottomLayout);
                processor.animateTopOutText(this, mBinding.tvCountDown);
                processor.animateTopOutImage(this, mBinding.ivMonsterHuntingExit);
                MonsterHuntingSvgaManager.getInstance().playImpactAnimation();
                break;
        }
    }

    /**
     * 收到攻击消息，自己的攻击立即展示，其他人的排队展示
     */
    public void enqueueAttack(MonsterAttackInfo attackInfo) {
        // Attacks are ignored unless the battle is still at state 2, so nothing arrives after a
        // win, an escape or the reward dialog.
        if (attackInfo == null || battleState != 2) {
            return;
        }

        // The gift view sits in a ViewStub and is inflated on the first attack; the stub cannot be
        // inflated twice, hence the cached field.
        if (giftView == null) {
            View view = mBinding.giftViewStub.getViewStub().inflate();
            giftView = (GiftV2View) view;
        }

        if (pendingAttacks == null) {
            pendingAttacks = new ArrayList<>();
        }
        // Once more than 200 attacks are waiting, the 50 oldest are dropped before the new one is
        // added: 201 queued leaves 151, then 152 after this attack.
        if (pendingAttacks.size() > 200) {
            final Iterator<MonsterAttackInfo> iterator = pendingAttacks.iterator();
            for (int i = 0; i < 50; ++i) {
                if (iterator.hasNext()) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }

        //如果是自己发送的礼物，立即展示；其他的排队展示
        if (attackInfo.getUid().equals(AuthModel.get().getCurrentUid() + "")) {
            giftView.showMonsterAttack(attackInfo, mBinding.monsterLayout);
        } else {
            pendingAttacks.add(attackInfo);
        }
        // Blood is applied whether or not the attack is queued, so the bar can move before the
        // matching queued gift is shown.
        onAttackReceived(attackInfo);
    }

    /**
     * 处理聊天室房间事件
     * @param event
     */
    private void onRoomEvent(RoomEvent event) {
        if (event == null) return;
        // Event 2 always closes the screen, while event 8 closes it only when the event's account
        // is the current user.
        switch (event.getEvent()) {
            case 2:
                finish();
                break;
            case 8:
                if (Objects.equals(event.getAccount(),
                        String.valueOf(AuthModel.get().getCurrentUid()))) {
                    finish();
                }
                break;
            case 41:
                // Attacks are taken only while the monster layout is visible, that is after the
                // entry animation has shown it.
                if (mBinding.monsterLayout.getVisibility() == View.VISIBLE) {
                    enqueueAttack(event.getMonsterAttackReceiveInfo());
                    MonsterAttackInfo attackInfo = event.getMonsterAttackReceiveInfo();
                    StatisticManager.Instance().sendAliyunLog(
                            LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_MONSTER_ONGOING_MONSTER)
                                    .append(LogProtocol.CommonKey.KEY_UID.getName(), String.valueOf(AuthModel.get().getCurrentUid()))
                                    .append("monsterId", String.valueOf(attackInfo.getMonsterId()))
                                    .append("remainBlood", String.valueOf(attackInfo.getMonsterRemainBlood()))
                                    .append("beforeDisappearSeconds", String.valueOf(NumberUtils.toLong(attackInfo.getRemainMills()) / 1000.0F)));
                }
                break;
            case 42:
                // Event 42 only shows the impact number; blood changes come through event 41.
                setProgressAnimation(event.getMonsterAttackReceiveInfo().getImpactValue());
                break;
            case 43:
                MonsterProtocol.DataBean login = event.getMonsterStatusAttachment().getDataBean();
                Log.e("MonsterHuntingActivity", "onResume room event: " + login);
                // Status updates for another room's monster are ignored; escape (4) or defeat (3
                // with second 172) apply only while the battle is still at state 2.
                if (Objects.equals(MonsterDataManager.get().getCurrentRoomMonsterInfo().getAppearRoomUid(),
                        login.getAppearRoomUid())) {
                    switch (login.getMonsterStatus()) {
                        case 4:
                            if (battleState == 2) {
                                setEscapeState();
                            }
                            break;
                        case 3:
                            if (event.getMonsterStatusAttachment().getSecond() == 172) {
                                if (battleState == 2) {
                                    finishBattle();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 44:
                MonsterHuntingResult result = event.getMonsterHuntingResultAttachment().getResult();
                Log.e("MonsterHuntingActivity", "onResume: room event monster result: " + result);
                // The result applies only for this room's monster, with status 3 and second 173,
                // and only after this screen has reached state 3; it then emits event 3, which
                // opens the reward dialog.
                if (Objects.equals(MonsterDataManager.get().getCurrentRoomMonsterInfo().getAppearRoomUid(),
                        result.getMonster().getAppearRoomUid()) && result.getMonster().getMonsterStatus() == 3) {
                    if (event.getMonsterHuntingResultAttachment().getSecond() == 173) { // 怪兽游戏结算
                        if (battleState == 3) {
                            StatisticManager.Instance().sendAliyunLog(
                                    LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_MONSTER_GAME_RESULT)
                                            .append(LogProtocol.CommonKey.KEY_UID.getName(), String.valueOf(AuthModel.get().getCurrentUid()))
                                            .append("monsterId", String.valueOf(MonsterDataManager.get().getCurrentRoomMonsterInfo().getMonsterId()))
                                            .append("monsterStatus", String.valueOf(result.getMonster().getMonsterStatus()))
                                            .append("luckMan_erbanNo", String.valueOf(result.getLuckyDog().getErbanNo())));

                            //怪兽击败动画
                            MonsterAnimator.getInstance().getProcessor().onNext(new MonsterEvent(3));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新金币余额
     * @param walletInfo
     */
    void updateGoldNum(WalletInfo walletInfo) {
        // The balance is formatted through the gold_num_text string resource as a double.
        goldNum = walletInfo.getGoldNum();
        mBinding.tvGoldNum.setText(getResources().getString(R.string.gold_num_text, goldNum));
    }
}
