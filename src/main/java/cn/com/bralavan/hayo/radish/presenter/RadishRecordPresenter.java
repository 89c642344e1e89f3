/*
 * Presenter for the record screen that can start a wallet refresh and format whole amounts with
 * comma thousands separators.
 */
package cn.com.bralavan.hayo.radish.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.radishgame.record.RadishRecordView;

import com.dratavan.xchat_android_core.radish.RadishModel;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RadishRecordPresenter extends BaseMvpPresenter<RadishRecordView> {

    public void refreshWallet() {
        // The result is not observed; subscribe() with no arguments only starts the request.
        RadishModel.get().updateRadishWallet().subscribe();
    }

    public String formatAmount(long amount) {
        try {
            // 使用 Locale.US 保持千分位为逗号
            DecimalFormat ins = new DecimalFormat("#,###",
                    new DecimalFormatSymbols(Locale.US));
            ins.setRoundingMode(RoundingMode.HALF_UP);
            return ins.format(amount);
        } catch (Exception e) {
            // Any exception during formatting yields "0".
            return "0";
        }
    }
}
