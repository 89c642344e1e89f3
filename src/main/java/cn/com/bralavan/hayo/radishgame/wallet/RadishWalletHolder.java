/*
 * Process-wide holder for the radish wallet as LiveData. The lazy holder-class singleton registers
 * itself on the default EventBus on first use and seeds the LiveData with an empty wallet, so
 * observers get a value at once. Each wallet update event copies the model's current wallet into
 * the LiveData and skips a null.
 */
package cn.com.bralavan.hayo.radishgame.wallet;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.radish.RadishWalletInfo;
import com.dratavan.xchat_android_core.radish.event.RadishWalletInfoUpdateEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RadishWalletHolder {

    private static final class InstanceHolder {
        public static final RadishWalletHolder INSTANCE = new RadishWalletHolder();
    }

    public static RadishWalletHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MutableLiveData<RadishWalletInfo> walletLiveData = new MutableLiveData<>();

    public MutableLiveData<RadishWalletInfo> getWalletLiveData() {
        return walletLiveData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRadishWalletInfoUpdateEvent(RadishWalletInfoUpdateEvent event) {
        RadishWalletInfo walletInfo = RadishModel.get().getRadishWalletInfo();
        if (walletInfo != null) {
            // LiveData.setValue must run on the main thread, which ThreadMode.MAIN provides.
            walletLiveData.setValue(walletInfo);
        }
    }

    private RadishWalletHolder() {
        EventBus.getDefault().register(this);
        walletLiveData.setValue(new RadishWalletInfo());
    }

    public void observeWallet(LifecycleOwner owner, Observer<RadishWalletInfo> observer) {
        // Observers get the current value once the owner is active and are removed when its
        // lifecycle is destroyed.
        walletLiveData.observe(owner, observer);
    }

}
