/*
 * Daily sign-in screen showing the sign button state, a rolling gold pool figure, today's and
 * cumulative reward lists, a scrolling draw notice and the sign-day streak line. onCreate binds
 * the views and sends the presenter's load requests, and the presenter answers through the
 * SignInView callbacks below. Several of those callbacks request loadSignDetail or
 * loadRewardTotalNotice again so the button and lists follow the server state after a sign, claim
 * or reward. Several actions show a progress dialog, and the reminder switch is disabled, until
 * the matching success or error callback arrives. The callbacks share signDetail, firstLoad,
 * goldPoolAmount, copyPending and sharePlatform.
 */
package cn.com.bralavan.hayo.radish.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.common.widget.TutuSwitchView;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.radish.helper.PrizeAnimUiHelper;
import cn.com.bralavan.hayo.radish.signin.adpter.RewardListAdapter;
import cn.com.bralavan.hayo.radish.signin.adpter.RewardTotalNoticeAdapter;
import cn.com.bralavan.hayo.radish.signin.presenter.SignInPresenter;
import cn.com.bralavan.hayo.radish.signin.view.DrawNoticeAdapter;
import cn.com.bralavan.hayo.radish.signin.view.SignInView;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;
import cn.com.bralavan.hayo.ui.widget.marqueeview.BetterMarqueeView;
import cn.com.bralavan.hayo.utils.GoldFormatter;
import cn.sharesdk.framework.Platform;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_core.radish.task.bean.PrizeAnim;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.annotation.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;

import java.util.List;

@CreatePresenter(SignInPresenter.class)
public class SignInActivity extends BaseMvpActivity<SignInView, SignInPresenter> implements SignInView, IOSSwitchView.OnSwitchStateChangeListener, ShareDialog.ShareListener, RewardTotalNoticeAdapter.RewardClickListener {

    /**
     * These view fields are filled by SignInActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    BetterMarqueeView bmvSignIn;
    TutuSwitchView switchSignInNotice;
    SuperTextView stvSignInOp;
    TitleBar titleBar;
    ImageView ivHorn;
    ImageView ivSignInLogo;
    SuperTextView stvExplain;
    ConstraintLayout sclTop;
    View viewContentLine;
    View viewBgContent;
    TextView tvPoolTips;
    RollingTextView rtvGoldPool;
    TextView tvAwardInfo;
    ScrollView svContainer;
    ImageView ivRewardBg;
    ImageView ivRewardContent;
    ConstraintLayout clRewardAnimContainer;
    RecyclerView rvRewardList;
    TextView tvSignDay;
    View mRewardTotal;

    /**
     * True until the first non-null sign detail arrives; while true, updateGoldPool replaces the
     * pool amount without animating, and afterwards it adds deltas with animation.
     */
    private boolean firstLoad = true;
    /**
     * Pool figure kept locally, so sign and draw results can move it by their amounts without
     * reloading the whole figure.
     */
    private long goldPoolAmount = 0L;

    private RewardListAdapter rewardListAdapter;
    private RewardTotalNoticeAdapter rewardTotalAdapter;
    /**
     * Latest value from showSignDetail; while it is null, clicks on the sign button are ignored.
     */
    private SignDetailInfo signDetail;
    /**
     * Set by onCopyLink and cleared when the clipboard copy succeeds or a share platform is picked.
     * While it is set, image results are copied, not shared.
     */
    private boolean copyPending = false;

    /**
     * Created on first use by showLoading5.
     */
    private DialogManager mDialogManager;
    private PrizeAnimUiHelper prizeAnimHelper;
    /**
     * Platform from the last onPlatformSelected; showShareImage shares only when this is set and
     * no copy is pending.
     */
    private Platform sharePlatform;
    /**
     * -1 until a total reward is clicked; afterwards it holds the draw id last sent to
     * receiveTotalReward.
     */
    private long pendingDrawId = -1L;

    /**
     * Starts the screen with a bare intent; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    private void loadSignInDetail() {
        getMvpPresenter().loadRewardTodayNotice();
    }

    private void initGoldPool() {
        // Shows the starting value without animation; the two character orders let RollingTextView
        // roll through commas and digits, scrolling up over 300 ms.
        rtvGoldPool.setText(GoldFormatter.format(goldPoolAmount), false);
        rtvGoldPool.addCharOrder(",");
        rtvGoldPool.addCharOrder("0123456789");
        rtvGoldPool.setCharStrategy(com.yy.mobile.rollingtextview.strategy.Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        rtvGoldPool.setAnimationDuration(300L);
    }

    private void showLoading5() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
        }
        // Outside touches do not close the dialog, so it stays until a result callback calls
        // dismissLoading.
        mDialogManager.setCanceledOnClickOutside(false);
        mDialogManager.showProgressDialog(this);
    }

    private void dismissLoading() {
        // Does nothing when no dialog was created or none is showing, so callbacks for requests
        // that showed no dialog can still call it.
        if (mDialogManager != null && mDialogManager.isDialogShowing()) {
            mDialogManager.dismissDialog();
        }
    }

    private void updateGoldPool(long goldNum) {
        // Example: a first detail with 5000 sets the pool to 5000 without animation; a later sign
        // result of 20 makes it 5020, and a claim of 100 (passed as -100) makes it 4920, both
        // animated.
        if (firstLoad) {
            // 首次加载不执行动画
            goldPoolAmount = goldNum;
        } else {
            goldPoolAmount += goldNum;
        }
        // The second argument animates only once the first load is over.
        rtvGoldPool.setText(GoldFormatter.format(goldPoolAmount), !firstLoad);
    }

    private void setSignRemind(boolean enable) {
        switchSignInNotice.setOn(enable);
    }

    private void updateSignButton(SignDetailInfo signDetailInfo) {
        // isDrawGold is checked before isSign, so values 2 and 1 win over the signed flag: 2 shows
        // the claimed amount, 1 offers the claim, and any other value falls back to the signed or
        // unsigned style.
        if (signDetailInfo.getIsDrawGold() == 2) {  // 已签到，已领取
            showThisTimeGain(signDetailInfo.getDrawGoldNum());
        } else if (signDetailInfo.getIsDrawGold() == 1) {   // 已签到，未领取
            stvSignInOp.setShaderStartColor(0xFF00FFFF);
            stvSignInOp.setShaderEndColor(0xFF008FF8);
            stvSignInOp.setTextColor(0xFFFFFFFF);
            stvSignInOp.setText(getString(R.string.label_draw_gold));
            stvSignInOp.setTextSize(14);
            stvSignInOp.setEnabled(true);
        } else if (signDetailInfo.isSign()) {    // 已签到，今日已签
            stvSignInOp.setShaderStartColor(0xFFF5F5F5);
            stvSignInOp.setShaderEndColor(0xFFE6E6E6);
            stvSignInOp.setText(getString(R.string.status_today_has_sign_in));
            stvSignInOp.setTextColor(getResources().getColor(R.color.color_b3b3b3));
            stvSignInOp.setTextSize(14);
            // Disabled because, once signed with nothing to claim, a click has nothing to do.
            stvSignInOp.setEnabled(false);
        } else {    // 未签到
            stvSignInOp.setShaderStartColor(0xFFFFC460);
            stvSignInOp.setShaderEndColor(0xFFFE7771);
            stvSignInOp.setTextSize(14);
            stvSignInOp.setTextColor(0xFFFFFFFF);
            stvSignInOp.setText(getString(R.string.status_point_me_to_sign_in));
            stvSignInOp.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Must run before initTitleBar and any view access, since it fills the view fields.
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.sign_in));

        prizeAnimHelper = new PrizeAnimUiHelper();
        // Prize animations are shown inside the reward overlay container found here.
        prizeAnimHelper.bind(this, findViewById(R.id.cl_reward_anim_container), 2, getDialogManager());
        // Sent before rewardListAdapter exists, so showRewardTodayNotice checks the adapter for
        // null before using it.
        loadSignInDetail();
        initGoldPool();

        // Starts with no data; showRewardTodayNotice fills it later.
        rewardListAdapter = new RewardListAdapter(R.layout.item_reward_notice, null);
        rvRewardList.setLayoutManager(new SignGridLayoutManager(this, this, 4));
        rvRewardList.setAdapter(rewardListAdapter);
        switchSignInNotice.setOnSwitchStateChangeListener(this);
        // These three requests are independent. showSignDetail and showRewardTotalNotice each hand
        // the sign detail to the total-reward adapter, so it ends up set whichever answer comes
        // first.
        getMvpPresenter().loadSignDetail();
        getMvpPresenter().loadRewardTotalNotice();
        getMvpPresenter().loadDrawNotice();
    }

    /**
     * Dispatches by view id between the sign button and the reward overlay.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_in_op:
                // Ignored until a sign detail has loaded.
                if (this.signDetail ==null){
                    return;
                }
                // A pending claim takes priority over signing; when the user is already signed and
                // has nothing to claim, the click does nothing. Neither path shows the progress
                // dialog.
                if (signDetail.getIsDrawGold() == 1){
                    getMvpPresenter().drawSign();
                }else if(!signDetail.isSign()){
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SIGN_IN_CLICK, "签到按钮-签到页");
                    getMvpPresenter().sign();
                }

                break;
            case R.id.cl_reward_anim_container:
                // Tapping the overlay hides it.
                clRewardAnimContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initTitleBar(String title) {
        // Uses the bound title bar as the base class's mTitleBar, so this depends on
        // ButterKnife.bind having run first.
        mTitleBar = titleBar;
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            // Immersive mode is applied only on KitKat or later and only when needSteepStateBar()
            // agrees.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (needSteepStateBar()) {
                    mTitleBar.setImmersive(true);
                }
            }
            mTitleBar.setTitleColor(this.getResources().getColor(R.color.color_1A1A1A));
            mTitleBar.setLeftImageResource(R.drawable.rtl_common_ic_back);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.addAction(new SignRuleAction(this));
            mTitleBar.addAction(new SignShareAction(this));
        }
    }

    @Override
    public void showDrawNotice(List<DrawNoticeInfo> list) {
        // The horn is hidden for a null or empty list; each call builds a new adapter and restarts
        // the marquee.
        ivHorn.setVisibility(ListUtils.isListEmpty(list) ? View.GONE : View.VISIBLE);
        DrawNoticeAdapter adapter = new DrawNoticeAdapter(context, list);
        bmvSignIn.setAdapter(adapter);
        bmvSignIn.start();
    }

    @Override
    public void onDrawNoticeError(String error) {
    }

    @Override
    public void showRewardTotalNotice(List<RewardNoticeInfo> list) {
        // Built on the first call around the mRewardTotal layout and reused afterwards, with this
        // activity as its click listener for onRewardClick.
        if (rewardTotalAdapter == null) {
            rewardTotalAdapter = new RewardTotalNoticeAdapter(mRewardTotal);
            rewardTotalAdapter.setClickListener(this);
        }
        rewardTotalAdapter.setRewards(list);
        // If the detail has not loaded yet, showSignDetail hands it over when it does.
        if (signDetail !=null){
            rewardTotalAdapter.setSignDetail(signDetail);
        }
    }

    @Override
    public void onRewardTotalError(String error) {
    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void onCopyLink() {
        // The image comes back through showShareImage, where copyPending sends it to the clipboard
        // instead of a share platform.
        showLoading5();
        copyPending = true;
        getMvpPresenter().loadShareImage(1, null, null);
    }

    @Override
    public void showReceiveTotalReward(ReceiveTotalRewardInfo info) {
        dismissLoading();
        // The mode is set before each showPrize call because showSignDraw uses the same helper
        // with mode 4. The total notice list is then reloaded so the claimed entry is refreshed.
        prizeAnimHelper.setMode(3);
        prizeAnimHelper.showPrize(PrizeAnim.formatReceiveTotalRewardInfo(info));
        getMvpPresenter().loadRewardTotalNotice();
    }

    @Override
    public void onReceiveTotalRewardError(String error) {
        dismissLoading();
        toast(error);
    }

    @Override
    public void showRewardTodayNotice(List<RewardNoticeInfo> list) {
        if (rewardListAdapter != null) {
            rewardListAdapter.setNewData(list);
        }
    }

    @Override
    public void onRewardTodayError(String error) {
    }

    @Override
    public void onSwitchStateChange(boolean isChecked) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SIGN_REMIND_SWITCH, "签到提醒开关" + isChecked);
        // The switch stays disabled until onSignRemindSuccess or onSignRemindError turns it back
        // on, so no second toggle is sent while one is pending. isChecked is only logged and is
        // not passed to the presenter.
        switchSignInNotice.setEnabled(false);
        getMvpPresenter().loadSignRemind();
    }

    /**
     * Builds the streak line from resource texts, with the label dimmed and the day count and
     * prize text highlighted.
     */
    private void showSignDay(int day, String ladderPrize) {
        // Day 28 gets its own text with the qualification string appended, and everything after
        // the label is highlighted.
        if (day == 28) {
            String message = getString(R.string.this_time_sign_in_x_day);
            String message2 = getString(R.string.get_allot_qualification);
            String message3 = " " + day + "Day,";
            // Example: with a 10-character label, " 28Day," fills 10..17 and the qualification
            // text follows, all highlighted from index 10.
            String messageTotal = message + message3 + message2;
            SpannableString signDayHint = new SpannableString(messageTotal);
            signDayHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_transparent_50)), 0, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            signDayHint.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC460")), message.length(), messageTotal.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvSignDay.setText(signDayHint);
        } else {
            SpannableString signDayHint = null;
            String message = getString(R.string.this_time_sign_in_x_day);
            String message2 = getString(R.string.sign_in_can_get_rewards_tip);
            // A null, empty or literal "null" prize drops the prize part. Example: a 10-character
            // label with day 5 gives " 5Day", dimmed 0..10 and highlighted 10..15.
            if (ladderPrize == null || TextUtils.isEmpty(ladderPrize) || ladderPrize.equals("null")) {
                String message3 = " " + day + "Day";
                String messageTotal = message + message3;
                signDayHint = new SpannableString(messageTotal);
                signDayHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_transparent_50)), 0, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                signDayHint.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC460")), message.length(), messageTotal.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // RTL order is label, day, tip, prize. Example: label 10, " 5Day. " 7 and tip 8
                // give dim 0..10, highlight 10..17, dim 17..25 and the prize highlighted from 25.
                if (LanguageManager.getInstance().isRtl()){
                    String message3 = " " + day + "Day. ";
                    String messageTotal = message + message3 + message2 + ladderPrize;
                    signDayHint = new SpannableString(messageTotal);
                    signDayHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_transparent_50)), 0, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    signDayHint.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC460")), message.length(), message.length() + message3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    signDayHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_transparent_50)), message.length() + message3.length(), message.length() + message3.length() + message2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    signDayHint.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC460")), message.length() + message3.length() + message2.length(), messageTotal.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                }else {
                    // In LTR the prize sits inside message3 right after the day, so day and prize
                    // share the highlighted span and the tip after them is dimmed.
                    String message3 = " " + day + "Day " + ladderPrize;
                    String messageTotal = message + message3 + message2;
                    signDayHint = new SpannableString(messageTotal);
                    signDayHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_transparent_50)), 0, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    signDayHint.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC460")), message.length(), message.length() + message3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    signDayHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_transparent_50)), message.length() + message3.length(), message.length() + message3.length() + message2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    signDayHint.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC460")), message.length() + message3.length() + message2.length(), messageTotal.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tvSignDay.setText(signDayHint);
        }
    }

    @Override
    public void showSignDetail(SignDetailInfo signDetailInfo) {
        // Stored even when null, so a null detail makes sign-button clicks ignored again.
        this.signDetail = signDetailInfo;
        if (this.signDetail != null) {
            setSignRemind(this.signDetail.getSignRemind());
            // Only the first detail sets the pool; later reloads leave it to the deltas applied by
            // showSignGoldNum and showSignDraw.
            if (firstLoad) {
                updateGoldPool(this.signDetail.getShowGoldNum());
            }
            // Cleared only after the first non-null detail, so pool changes after that animate.
            firstLoad = false;
            updateSignButton(this.signDetail);
            if (this.signDetail.isSign()) {
                // The award line is updated only when today's sign is done.
                showAwardInfo(this.signDetail.getShowText());
            }
            // getDrawGoldDate is passed as the prize text of the streak line.
            showSignDay(this.signDetail.getTotalDay(), this.signDetail.getDrawGoldDate());
            if (null != rewardTotalAdapter) {
                rewardTotalAdapter.setSignDetail(signDetail);
            }
            if (null != rewardListAdapter) {
                // Marks the today item in the grid from the signed flag and today's sign day.
                rewardListAdapter.setSelection(signDetail.isSign(),this.signDetail.getTodaySignDay());
            }
        }
    }

    @Override
    public void onSignDetailError(String error) {
        toast(error);
    }

    /**
     * Turns the button into a disabled display of the claimed amount: the label in cyan and the
     * number in gold on a white fill with a cyan stroke. Example: a 6-character label with num 30
     * gives cyan for 0..6 and gold for 6..8.
     */
    private void showThisTimeGain(long num) {
        String thisTime = getString(R.string.this_time_get);
        String messageTotal = thisTime + num;
        SpannableString signDayHint = new SpannableString(messageTotal);
        signDayHint.setSpan(new ForegroundColorSpan(Color.parseColor("#00FFFF")), 0, thisTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        signDayHint.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC460")), thisTime.length(), messageTotal.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        stvSignInOp.setShaderStartColor(0xFFFFFFFF);
        stvSignInOp.setShaderEndColor(0XFFFFFFFF);
        stvSignInOp.setStrokeWidth(2.0F);
        stvSignInOp.setStrokeColor(Color.parseColor("#00FFFF"));
        stvSignInOp.setText(signDayHint);
        stvSignInOp.setTextSize(14);
        stvSignInOp.setTextColor(Color.parseColor("#00FFFF"));
        stvSignInOp.setEnabled(false);
    }

    private void showAwardInfo(String gainNum) {
        // Only runs if the award view was bound; the detail's text fills the today_get_x format.
        if (tvAwardInfo != null) {
            String message = getString(R.string.today_get_x, gainNum);
            tvAwardInfo.setText(message);
        }
    }

    @Override
    public void onSignError(String error) {
        toast(error);
    }

    @Override
    public void onSignRemindSuccess() {
        switchSignInNotice.setEnabled(true);
    }

    @Override
    public void onSignRemindError(String error) {
        switchSignInNotice.setEnabled(true);
        toast(error);
    }

    @Override
    public void showShareImage(String result) {
        dismissLoading();
        // A copy needs a non-empty result and a pending copy; otherwise the result is shared if a
        // platform has been picked. An empty result does nothing in either branch and leaves
        // copyPending as it was.
        if (!TextUtils.isEmpty(result) && copyPending) {
            // If the copy fails, copyPending stays set until onCopyLink or onPlatformSelected
            // requests a new image.
            if(ClipboardUtil.clipboardCopyUrl(getApplicationContext(), result)){
                copyPending = false;
                toast(getString(R.string.copy_success));
            }
        } else {
            // sharePlatform is only assigned in onPlatformSelected and is never cleared here, so
            // it keeps the last pick.
            if (!TextUtils.isEmpty(result) && null != sharePlatform) {
                ShareModel.get().shareImageForSignIn(sharePlatform, result).subscribe(new SignShareObserver(this));
            }
        }
    }

    /**
     * copyPending is not reset here; onPlatformSelected clears it before a share request.
     */
    @Override
    public void onShareImageError(String error) {
        dismissLoading();
        toast(R.string.share_failed_try_again);
    }

    @Override
    public void onRewardClick(long drawId) {
        showLoading5();
        // The progress dialog is closed by showReceiveTotalReward or onReceiveTotalRewardError.
        pendingDrawId = drawId;
        getMvpPresenter().receiveTotalReward(pendingDrawId);
    }

    @Override
    public void showSignDraw(SignDrawInfo signDrawInfo) {
        dismissLoading();
        // Claimed gold leaves the pool, so its amount is applied as a negative delta: a claim of
        // 100 takes 5000 to 4900. The detail is then reloaded so the button shows the claimed
        // state.
        updateGoldPool(0L - signDrawInfo.getGoldNum());
        prizeAnimHelper.setMode(4);
        prizeAnimHelper.showPrize(PrizeAnim.formatDrawGold(signDrawInfo));
        getMvpPresenter().loadSignDetail();
    }

    @Override
    public void onSignDrawError(String error) {
        dismissLoading();
        toast(error);
    }

    @Override
    public void onDrawGoldClick() {
        // The same claim request the sign button sends for value 1, but here with a progress
        // dialog that showSignDraw or onSignDrawError closes.
        showLoading5();
        getMvpPresenter().drawSign();
    }

    @Override
    public void showSignGoldNum(long num) {
        // Only a positive amount is added to the pool and announced; the detail is reloaded either
        // way so the button leaves the unsigned state.
        if (num > 0) {
            updateGoldPool((int) num);
            toast(getString(R.string.sign_in_success, num));
        }
        getMvpPresenter().loadSignDetail();
    }

    @Override
    public void onPlatformSelected(Platform platform) {
        this.sharePlatform = platform;
        // Cleared before the image request so showShareImage shares the image instead of copying
        // it, even after an earlier copy failed.
        copyPending = false;
        showLoading5();
        getMvpPresenter().loadShareImage(1, null, null);
    }

    @Override
    public void onBackPressed() {
        // When hideIfShown reports true, the press only closes the prize animation and the screen
        // stays open.
        if (prizeAnimHelper.hideIfShown()) {
            return;
        }
        super.onBackPressed();
    }
}
