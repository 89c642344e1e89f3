/*
 * Runs a lucky-wheel game view with three parts: a rotating panel of members, a centre button, and
 * a looping light animation. The button's image, text and clickability follow an integer status.
 * setGameResult loads the losers and winner and starts a countdown on the button; the countdown,
 * click, rotation and animator-end callbacks live in helper classes that are handed this view and
 * call its package-private methods. spinNextLoser takes losers off the front of the queue one at a
 * time and spins toward each, removeCurrentMember drops that member from the wheel, and
 * publishResult resets the panel and posts the winner on the EventBus. releaseAnimations stops the
 * lights, both animators and the two runnables posted on child views.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelGameResult;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelMember;
import com.dratavan.xchat_android_core.room.luckywheel.event.LuckyWheelEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LuckyWheelView extends RelativeLayout {

    LuckyWheelPanel wheelPanel;
    //转盘按钮
    ImageView turntableButton;
    private ImageView lightView;
    //转盘按钮文字
    TextView statusText;
    private Context context;
    //转盘背景灯管理
    private AnimationDrawable lightDrawable;
    //动画Animator
    private ValueAnimator winAnimator;
    private ValueAnimator spinAnimator;
    //状态
    int status = -1;
    //当前被淘汰的成员
    LuckyWheelMember currentMember;
    //转盘数据
    ArrayList<LuckyWheelMember> members = new ArrayList<>();
    //获胜者数据
    private LuckyWheelMember winner;
    //失败流
    private ArrayList<LuckyWheelMember> losers = new ArrayList<>();
    //失败数
    int loserCount = 0;
    //倒计时
    int countdown = 3;

    public int getStatus() {

        return status;
    }

    public void setMembers(ArrayList<LuckyWheelMember> members) {

        // The panel receives this same list reference, so removeCurrentMember later edits the list
        // held here and publishResult passes it to the panel again.
        this.members = members;
        wheelPanel.setMembers(this.members);
    }

    /**
     * 设置转盘动画的状态
     */
    public void setStatus(int status) {

        this.status = status;
        // Every status first restores the enabled button image and text size 16, so each case only
        // overrides what differs; this also undoes the size 34 set by setGameResult and the
        // disabled image of status 2.
        turntableButton.setImageResource(R.drawable.turntable_btn_enable);
        statusText.setTextSize(16);
        switch (status) {
            case 0: {

                statusText.setText(context.getString(R.string.lucky_wheel_ready));
                turntableButton.setClickable(true);
                break;
            }
            case 1: {

                statusText.setText(context.getString(R.string.lucky_wheel_start));
                turntableButton.setClickable(true);
                break;
            }
            case 2: {

                statusText.setText("");
                turntableButton.setClickable(false);
                turntableButton.setImageResource(R.drawable.turntable_btn_disable);
                break;
            }
            case 3: {

                statusText.setText(context.getString(R.string.lucky_wheel_join));
                turntableButton.setClickable(true);
                break;
            }
            // Statuses 4 and 5 blank the text and block clicks but keep the enabled image, unlike
            // status 2.
            case 4: {
                statusText.setText("");
                turntableButton.setClickable(false);
                break;
            }
            case 5: {

                statusText.setText("");
                turntableButton.setClickable(false);
                break;
            }
            // Status 6, set by publishResult, clears the text but leaves clickability as the
            // previous status set it.
            case 6: {
                statusText.setText("");
                break;
            }

        }
    }

    /**
     * Both runnables are built with this view; releaseAnimations removes stopRunnable from
     * wheelPanel and countdownRunnable from turntableButton, so they are only cancelled when
     * posted on those views.
     */
    Runnable stopRunnable = new LuckyWheelSpinRunnable(this);
    Runnable countdownRunnable = new LuckyWheelCountdown(this);

    private void bindViews() {

        wheelPanel = (LuckyWheelPanel) findViewById(R.id.panel);
        turntableButton = (ImageView) findViewById(R.id.turntable_btn);
        lightView = (ImageView) findViewById(R.id.turntable_light);
        statusText = (TextView) findViewById(R.id.status_txt);
        turntableButton.setOnClickListener(new LuckyWheelClickListener(this));
        lightDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_turntable_light);
        lightView.setImageDrawable(lightDrawable);
        // The light animation starts as soon as the views are bound and keeps running until
        // releaseAnimations stops it.
        lightDrawable.start();
    }

    /**
     * 从游戏流去除失败者，转盘中去除失败者显示旋转动画
     */
    final void spinNextLoser() {

        // An empty queue returns without starting an animator, so a call after the last loser does
        // nothing.
        if (losers.size() <= 0) {
            return;
        }

        // Losers are taken from the front; the removed one becomes currentMember, which
        // removeCurrentMember and publishResult rely on later.
        currentMember = losers.remove(0);
        int pos = wheelPanel.getMemberAngle(currentMember);
        Log.d("rlee", "lastTurnAnim: pos=" + pos);
        // Animates from 0 to the angle the panel reports for this member; for an angle of 120 it
        // emits ints 0 to 120 over 500 ms, fast at first and slowing at the end.
        spinAnimator = ValueAnimator.ofInt(0, pos);
        spinAnimator.setDuration(500);
        spinAnimator.setInterpolator(new DecelerateInterpolator());
        spinAnimator.addUpdateListener(updateListener);
        spinAnimator.addListener(new LuckyWheelAnimatorListener(this));
        spinAnimator.start();
    }

    /**
     * Losers still to be spun out.
     */
    final int losersLeft() {
        return losers.size();
    }

    /**
     * 转盘中删除当前被淘汰的人
     */
    final void removeCurrentMember() {

        // Matches by uid and removes only the first match; currentMember must already have been
        // set by spinNextLoser.
        for (int i = 0; i < members.size(); ++i) {
            if (members.get(i).getUid() == currentMember.getUid()) {
                members.remove(i);
                break;
            }
        }

    }

    /**
     * 公布最后结果
     */
    final void publishResult() {

        // Rotation goes back to 0 before the shortened member list is handed to the panel.
        wheelPanel.setRotation(0);
        removeCurrentMember();
        wheelPanel.setMembers(members);
        // Status 6 is applied before the event is built, so event.status carries 6.
        setStatus(6);
        LuckyWheelEvent event = new LuckyWheelEvent();
        event.status = status;
        event.winner = winner;
        EventBus.getDefault().post(event);
    }

    /**
     * One update listener is shared by the spin and win animators, so both feed their values to
     * the same handler.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = new LuckyWheelRotationListener(this);

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        RelativeLayout.inflate(context, R.layout.lucky_wheel_layout, this);
        // Forces left-to-right layout so the wheel's child layout is not mirrored in right-to-left
        // locales.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        bindViews();
    }

    public void setGameResult(LuckyWheelGameResult gameResult) {

        // This list becomes the queue spinNextLoser removes from, so it shrinks as the game plays
        // out while loserCount keeps the starting size.
        this.losers = gameResult.getLosers();
        this.winner = gameResult.getWinner();
        loserCount = losers.size();
        // setStatus(4) resets the size to 16 and blocks clicks; the next lines then override the
        // text with the countdown digit at size 34.
        setStatus(4);
        countdown = 3;
        statusText.setText(String.valueOf(countdown));
        statusText.setTextSize(34);
        turntableButton.setClickable(false);
        // The first countdown tick is posted one second later on turntableButton, where
        // releaseAnimations can remove it.
        turntableButton.postDelayed(countdownRunnable, 1000L);
    }

    /**
     * 延迟后显示转盘旋转动画
     */
    void startRotateAnimation(int duration) {

        setStatus(4);
        // With 500 ms per pass and repeat count 2, the wheel makes three linear 0 to 360 passes,
        // 1500 ms in all, after the given start delay in ms.
        winAnimator = ValueAnimator.ofInt(0, 360);
        winAnimator.setDuration(500);
        winAnimator.setStartDelay(duration);
        winAnimator.setRepeatCount(2);
        winAnimator.setInterpolator(new LinearInterpolator());
        winAnimator.addUpdateListener(updateListener);
        winAnimator.addListener(new LuckyWheelRotateAnimatorListener(this));
        winAnimator.start();
    }

    public void releaseAnimations() {

        lightDrawable.stop();
        // Each animator field stays null until its first start, hence the null checks before
        // cancelling.
        if (winAnimator != null) {
            winAnimator.cancel();
            winAnimator.removeAllUpdateListeners();
            winAnimator.removeAllListeners();
        }
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator.removeAllUpdateListeners();
            spinAnimator.removeAllListeners();
        }
        wheelPanel.removeCallbacks(stopRunnable);
        turntableButton.removeCallbacks(countdownRunnable);
    }
}
