/*
 * Drives a user-match screen bound to UserMatchViewModel. init plays an opening SVGA animation,
 * and tapping match restarts a per-second waiting counter and schedules a switch to the start
 * state after five seconds. showStartState is reached both from that delayed Runnable and from the
 * view model's callback. It stops the counter, sets state 3 and slides the badge and info
 * containers apart; the counter Disposable and the posted Runnable are the state shared between
 * taps.
 */
package cn.com.bralavan.hayo.home.activity;

import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.UserCardBinding;
import cn.com.bralavan.hayo.home.dialog.FiltrateDialog;
import cn.com.bralavan.hayo.match.viewmodel.UserMatchViewModel;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.opensource.svgaplayer.SVGAParser;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

@ActivityLayout(R.layout.activity_user_match)
public class UserMatchActivity extends BaseBindingActivity<UserCardBinding> {

    private UserMatchViewModel matchViewModel;

    private Disposable countdownDisposable;

    private SVGAParser svgaParser;

    /**
     * Kept in a field so that removeCallbacks matches the same instance postDelayed queued; a
     * fresh method reference each time would not match.
     */
    private final Runnable showStartStateRunnable = this::showStartState;

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    protected void init() {
        this.svgaParser = new SVGAParser(this);
        matchViewModel = new UserMatchViewModel();
        mBinding.setUser(matchViewModel);
        // The integer passed to the callback is not read; any call resets the texts and enters the
        // start state.
        matchViewModel.setCallback(integer -> {
            mBinding.cityText.setText(getString(R.string.pls_start_your_show));
            mBinding.genderText.setVisibility(View.VISIBLE);
            showStartState();
        });
        playSvga("https://img.app.example/start_match.svga");
    }

    private void playSvga(String url) {
        // An empty URL is skipped, and a malformed one only prints its stack trace, so no
        // animation plays and nothing is shown to the user.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            svgaParser.parse(new URL(url), new UserMatchAnimCallback(this));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_match:
                matchViewModel.reset();
                // Disposing the previous counter first keeps repeated taps from running two
                // tickers that write to the same text.
                if (countdownDisposable != null)
                    countdownDisposable.dispose();

                playSvga("https://img.app.example/matching.svga");

                // Observable.interval emits 0, 1, 2 and so on, the first value one second after
                // subscription, so the text reads 0 seconds at the one-second mark.
                // bindToLifecycle ties the stream to the activity's lifecycle.
                this.countdownDisposable = io.reactivex.Observable.interval(1L, TimeUnit.SECONDS)
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(v -> mBinding.cityText.setText(getString(R.string.wait_for_x_seconds, v)));

                // Clearing any pending Runnable makes each tap restart the 5000 ms wait instead of
                // stacking several; taps at 0 s and 3 s give one showStartState at 8 s.
                mBinding.badgeContainer.removeCallbacks(showStartStateRunnable);
                mBinding.badgeContainer.postDelayed(showStartStateRunnable, 5000L);

                break;
            case R.id.tv_filtrate:
                new FiltrateDialog(this).show();
                break;
        }
    }

    private void showStartState() {
        // The counter is stopped before the text is set, otherwise the next tick would overwrite
        // it.
        if (countdownDisposable != null)
            countdownDisposable.dispose();
        matchViewModel.state.set(3);
        mBinding.cityText.setText(getString(R.string.pls_start_your_show));
        mBinding.genderText.setVisibility(View.VISIBLE);

        // The two containers move 54 dp in opposite directions over 1000 ms. translationX is an
        // absolute offset, so calling this again leaves them where they already are.
        mBinding.badgeContainer.animate().translationX(-UIUtil.dip2px(this, 54.0)).setDuration(1000).start();
        mBinding.infoContainer.animate().translationX(UIUtil.dip2px(this, 54.0)).setDuration(1000).start();
    }
}
