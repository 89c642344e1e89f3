/*
 * Treasure box screen where keys are spent to open boxes. One, ten or a hundred manual opens go
 * through openBox2: ensureKeys may divert to a purchase dialog, the box animation plays, and one
 * second after BoxModel answers, the prizes go to the prize cover and the key count is updated.
 * Auto mode starts or stops OpenBoxService instead; its results arrive as OpenBoxResult events on
 * RxBus and are handled the same way in subscribeEvents. The static OpenBoxService.isRunning and
 * sendMessage flags are shared with that service. Gold is held in goldBalance and mirrored into
 * PayModel's wallet info by setGold.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.RandomBoxBindingBase;
import cn.com.bralavan.hayo.service.OpenBoxService;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.room.bean.OpenBoxResult;
import com.dratavan.xchat_android_core.room.box.BoxModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ScoreFormatter;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@ActivityLayout(R.layout.activity_treasure_box)
public class TreasureBoxActivity extends BaseBindingActivity<RandomBoxBindingBase> {

    /**
     * Changed only through setKeyCount so the label and the field stay in step.
     */
    private int keyCount;
    private ImageView boxImage;
    private Intent serviceIntent;
    private AnimationDrawable eggAnimation;
    /**
     * Default used until getKeyInfo in init answers with the server's price.
     */
    private int keyPrice = 20;
    private double goldBalance;

    // 恢复宝箱关闭图片
    private Runnable closeBoxRunnable = () -> mBinding.ivBox.setImageResource(R.drawable.box_close);

    // 播放蛋动画
    private Runnable eggRunnable = () -> {
        // A single AnimationDrawable is reused; stopping it first makes the following start()
        // replay from the first frame instead of being ignored while it runs.
        if (eggAnimation == null)
            eggAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_egg);
        else
            eggAnimation.stop();
        mBinding.ivBox.setImageDrawable(eggAnimation);
        eggAnimation.start();
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, TreasureBoxActivity.class));
    }

    /**
     * 打开宝箱动画
     */
    private void playOpenAnimation() {
        // Pending callbacks are cleared so repeated opens restart the timing: the egg shows 100 ms
        // and the closed box returns 3000 ms after the latest open, not an earlier one.
        boxImage.removeCallbacks(closeBoxRunnable);
        boxImage.removeCallbacks(eggRunnable);
        boxImage.postDelayed(eggRunnable, 100);
        boxImage.postDelayed(closeBoxRunnable, 3000);
    }

    private void setKeyCount(int keyCount) {
        this.keyCount = keyCount;
        // Concatenated into a String because setText(int) would treat the count as a string
        // resource id.
        mBinding.tvKeyCount.setText("" + this.keyCount);
    }

    /**
     * 点击打开宝箱
     */
    private void onOpenClicked() {
        boxImage.setImageResource(R.drawable.box_close);
        switch (mBinding.rgOpenType.getCheckedRadioButtonId()) {
            case R.id.rb_open_once:
                // Disabled to block double opens; openBox2 enables it again when the request ends
                // or when keys are short.
                mBinding.ivOpen.setEnabled(false);
                openBox2(1);
                break;
            case R.id.rb_open_ten:
                mBinding.ivOpen.setEnabled(false);
                openBox2(10);
                break;
            case R.id.rb_open_hundred:
                mBinding.ivOpen.setEnabled(false);
                openBox2(100);
                break;
            case R.id.rb_auto:
                // The auto option toggles the service: it stops a running one, or starts one only
                // when at least one key is held.
                if (OpenBoxService.isRunning) {
                    stopService(serviceIntent);
                    mBinding.ivOpen.setImageResource(R.drawable.auto_open_box);
                } else if (keyCount == 0)
                    ToastUtil.show(getString(R.string.please_buy_a_hammer_first));
                else {
                    startService(serviceIntent);
                    mBinding.ivOpen.setImageResource(R.drawable.stop_open_box);
                }
                break;
        }
    }

    /**
     * 开启确保够钥匙
     *
     * @param need 需要钥匙
     */
    private boolean ensureKeys(int need) {
        // 钥匙为0
        if (keyCount == 0) {
            // No keys means only the buy dialog is shown. Unlike the shortfall case below, nothing
            // retries the open after a purchase.
            showBuyKeyDialog();
            return true;
        }
        // 钥匙不足
        if (keyCount < need) {
            // The dialog asks only for the missing keys; with 3 keys and need 10 it asks for 7.
            // After a purchase it retries openBox2(need) with the new counts.
            KeyDeficiencyDialog dialog = new KeyDeficiencyDialog(TreasureBoxActivity.this, need - keyCount);
            dialog.setOnBuyListener(keyInfo -> {
                setKeyCount(keyInfo.getKeyNum());
                setGold(keyInfo.getGoldNum());
                openBox2(need);
            });
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * 展示购买钥匙的弹窗
     */
    private void showBuyKeyDialog() {
        BuyKeyDialog dialog = new BuyKeyDialog(TreasureBoxActivity.this, keyPrice);
        dialog.setOnBuyListener(keyInfo -> {
            // When the reported gold equals the local balance it is taken as not yet deducted and
            // is computed locally instead. Example: balance 500, keys going from 2 to 5 at price
            // 20 gives 500 - 3 * 20 = 440. Otherwise the reported value is used.
            double gold = keyInfo.getGoldNum() == goldBalance
                    ? goldBalance - (keyInfo.getKeyNum() - keyCount) * keyPrice
                    : keyInfo.getGoldNum();
            setKeyCount(keyInfo.getKeyNum());
            setGold(gold);
        });
        dialog.show();
    }

    /**
     * 开宝箱
     *
     * @param count 开箱数量
     */
    @SuppressLint("CheckResult")
    private void openBox2(int count) {
        // The caller disabled the button before calling, so it is re-enabled here when the open is
        // blocked for lack of keys.
        if (ensureKeys(count)) {
            mBinding.ivOpen.setEnabled(true);
            return;
        }
        playOpenAnimation();
        // The flag is true unless the checkbox is checked, the same inversion init applies to
        // OpenBoxService.sendMessage. Results are delayed one second, so prizes appear while the
        // open animation runs. An error shows a toast, and the error consumer re-enables the
        // button.
        BoxModel.get().openBox(count, !mBinding.checkBox.isChecked())
                .compose(this.bindToLifecycle())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Throwable throwable) -> {
                    toast(throwable.getMessage());
                })
                .subscribe(openBoxResult -> {
                    mBinding.prizeCover.addPrizes(openBoxResult.getPrizeItemList());
                    setKeyCount(openBoxResult.getRemainKeyNum());
                    mBinding.ivOpen.setEnabled(true);
                }, (Throwable throwable) -> mBinding.ivOpen.setEnabled(true));
    }

    @SuppressLint("CheckResult")
    private void subscribeEvents() {
        // Handles results from the auto-open service: the animation starts as soon as an event
        // arrives, and the prizes and key count follow one second later on the main thread. When
        // no keys remain, the button shows the auto-open image again.
        RxBus.getInstance().toObservable(OpenBoxResult.class)
                .compose(this.bindToLifecycle())
                .doOnNext((OpenBoxResult openBoxResult) -> {
                    playOpenAnimation();
                })
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((OpenBoxResult openBoxResult) -> {
                    mBinding.prizeCover.addPrizes(openBoxResult.getPrizeItemList());
                    setKeyCount(openBoxResult.getRemainKeyNum());
                    if (openBoxResult.getRemainKeyNum() == 0)
                        mBinding.ivOpen.setImageResource(R.drawable.auto_open_box);
                });

        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(this.bindToLifecycle())
                .subscribe((RoomEvent roomEvent) -> {
                    // Only event codes 37 and 2 are acted on. Code 37 takes the gold from the
                    // event's wallet info and code 2 closes the screen; all other codes are
                    // ignored.
                    switch (roomEvent.getEvent()) {
                        case 37:
                            setGold(roomEvent.getWalletInfo().getGoldNum());
                            break;
                        case 2:
                            finish();
                            break;
                    }
                });
    }



    @Override
    @SuppressLint("CheckResult")
    protected void init() {
        serviceIntent = new Intent(this, OpenBoxService.class);
        mBinding.setClick(this);
        // When no service is running the flag is reset to true. While one runs, its setting is
        // kept, so the checkbox reflects that session's choice.
        OpenBoxService.sendMessage = !OpenBoxService.isRunning || OpenBoxService.sendMessage;
        boxImage = mBinding.ivBox;
        mBinding.checkBox.setChecked(!OpenBoxService.sendMessage);
        mBinding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> OpenBoxService.sendMessage = !isChecked);
        mBinding.rbAuto.setChecked(OpenBoxService.isRunning);
        // Choosing any option other than auto stops a running auto-open service.
        mBinding.rgOpenType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_auto) return;
            if (OpenBoxService.isRunning) {
                stopService(serviceIntent);
                mBinding.ivOpen.setImageResource(R.drawable.auto_open_box);
            }
        });
        // The empty error consumer stops the error from reaching RxJava's global handler after the
        // toast is shown.
        BoxModel.get().getKeyInfo()
                .compose(this.bindToLifecycle())
                .doOnError((Throwable throwable) -> {
                    toast(throwable.getMessage());
                })
                .subscribe(keyInfo -> {
                    setKeyCount(keyInfo.getKeyNum());
                    // Replaces the default price used by the buy dialog and by the local gold
                    // calculation.
                    keyPrice = keyInfo.getKeyPrice();
                }, (Throwable throwable) -> {
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_residue_count:
                showBuyKeyDialog();
                break;
            case R.id.stv_recharge:
                ChargeActivity.start(this);
                break;
            case R.id.stv_record:
                BoxPrizeRecordActivity.start(this);
                break;
            case R.id.stv_help:
                BoxHelpActivity.start(this);
                break;
            case R.id.stv_jackpot:
                BoxPrizeActivity.start(this);
                break;
            case R.id.iv_open:
                onOpenClicked();
                break;
            case R.id.ib_close:
            case R.id.view_top:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes once per activity instance; the lifecycle binding ends the streams with the
        // activity.
        subscribeEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the particle loop and drops pending box-image callbacks so none run after the
        // activity is destroyed.
        mBinding.prizeCover.stop();
        boxImage.removeCallbacks(eggRunnable);
        boxImage.removeCallbacks(closeBoxRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The particle loop stops while the screen is hidden; onResume starts it again.
        mBinding.prizeCover.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes goldBalance from the current wallet info when there is one, otherwise keeps
        // the last local value. The button image is then set to match whether the service is
        // running.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            goldBalance = walletInfo.getGoldNum();
        }
        setGold(goldBalance);
        mBinding.ivOpen.setImageResource(OpenBoxService.isRunning
                ? R.drawable.stop_open_box
                : R.drawable.auto_open_box);
        mBinding.prizeCover.start();
    }

    private void setGold(double gold) {
        goldBalance = gold;
        mBinding.tvGold.setText(ScoreFormatter.format(goldBalance));
        // Writes the new gold back into the shared wallet info so other readers of PayModel see
        // the same balance.
        if (PayModel.get().getCurrentWalletInfo() != null)
            PayModel.get().getCurrentWalletInfo().setGoldNum(gold);
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }
}
