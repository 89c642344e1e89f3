/*
 * Dialog for choosing and buying a number of keys at a fixed unit price. The amount lives only in
 * the EditText: the +/- buttons write new text, and the TextWatcher keeps it to 8 characters. It
 * then rewrites the text as the clamped integer and updates the total price. Buying sends the
 * amount to the box model; on success the dialog dismisses and passes the result to the registered
 * callback. A pending purchase is disposed when the dialog leaves its window.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.databinding.KeyBuyBaseBinding;

import com.dratavan.xchat_android_core.room.box.BoxModel;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;

@ActivityLayout(R.layout.dialog_buy_key)
public class BuyKeyDialog extends BaseBindingDialog<KeyBuyBaseBinding>
        implements View.OnClickListener, TextWatcher {

    private EditText amountInput;
    private int unitPrice;
    /**
     * This is the largest amount whose total still fits in an int. For example, a unit price of 20
     * gives 2147483647 / 20 = 107374182. The unit price must be non-zero, or this division throws.
     */
    private int maxCount;
    /**
     * Kept so onDetachedFromWindow can cancel a purchase that is still in flight.
     */
    private volatile Disposable purchaseDisposable;
    private KeyInfoCallback buyListener;

    public BuyKeyDialog(Context context, int unitPrice) {
        super(context);
        this.unitPrice = unitPrice;
        maxCount = Integer.MAX_VALUE / unitPrice;
    }

    private int getAmount() {
        // The text is parsed with 0 as the fallback value, then capped at maxCount, so an empty
        // field counts as 0.
        return Math.min(StringUtils.toInt(amountInput.getText().toString(), 0), maxCount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keep at most 8 characters
        Editable editable = (Editable) s;
        // start + count is where the newly inserted text ends. For "1234567" with "89" typed at
        // the end, start 7 plus count 2 gives 9, so delete(8, 9) leaves "12345678". The cast works
        // because an EditText's text is Editable.
        int len = start + count;
        if (len > 8) {
            editable.delete(8, len);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String amount = getAmount() + "";
        // The text is rewritten only when it differs from the normalised number, for example "007"
        // becomes "7". The setText call fires this watcher again, but the second pass finds equal
        // text and stops. Emptying the field shows "0".
        if (!amount.equals(s.toString())) {
            amountInput.setText(amount);
        }
        amountInput.setSelection(amount.length());

        // MessageFormat formats the number with locale grouping, so a unit price of 20 and an
        // amount of 50 gives "1,000" in an English locale, followed by the coins string.
        binding.tvTotalPrice.setText(MessageFormat.format("{0}{1}", unitPrice * getAmount(), context.getString(R.string.coins)));
    }

    @Override
    protected void init() {
        binding.setClickListener(this);
        amountInput = binding.etAmount;
        amountInput.setCursorVisible(false);

        // The first total is priced for 50 keys, capped by maxCount, before the user has typed
        // anything.
        binding.tvTotalPrice.setText(MessageFormat.format("{0}{1}", unitPrice * Math.min(maxCount, 50), context.getString(R.string.coins)));
        // The watcher is added after the initial setup, so nothing above passes through it.
        amountInput.addTextChangedListener(this);
        amountInput.setLongClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_close:
                dismiss();
                break;
            case R.id.stv_buy:
                int amount = getAmount();
                // A zero amount shows a toast and returns before any request is made.
                if (amount == 0) {
                    ToastUtil.show(getContext().getString(R.string.hammers_purchased_cannot_be_0));
                    return;
                }
                // 购买锤子
                purchaseDisposable = BoxModel.get()
                        .buyKey(amount)
                        .doOnError((Consumer<Throwable>) throwable -> ToastUtil.show(BasicConfig.INSTANCE.getAppContext(), throwable.getMessage()))
                        .subscribe(keyInfo -> {
                            // The dialog is dismissed before the callback runs, so the callback
                            // sees it already closed.
                            dismiss();
                            if (buyListener != null) buyListener.accept(keyInfo);
                        }, throwable -> { });
                break;
            case R.id.btn_sub:
                int subAmount = getAmount();
                // The amount drops by 10 when above 10 and otherwise resets to 1, so 15 becomes 5
                // and both 10 and 0 become 1.
                if (subAmount > 10) subAmount -= 10;
                else subAmount = 1;
                // Setting the text runs the watcher, which normalises the value and refreshes the
                // total.
                amountInput.setText(String.valueOf(subAmount));
                break;
            case R.id.btn_add:
                int addAmount = getAmount() + 10;
                // The result is capped at maxCount, so the total price stays within int range.
                addAmount = Math.min(maxCount, addAmount);
                amountInput.setText(String.valueOf(addAmount));
                break;
            case R.id.edt_num:
                // The cursor stays hidden from init until this view is tapped.
                amountInput.setCursorVisible(true);
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (purchaseDisposable != null && !purchaseDisposable.isDisposed()) {
            purchaseDisposable.dispose();
        }
    }

    public BuyKeyDialog setOnBuyListener(KeyInfoCallback buyListener) {
        this.buyListener = buyListener;
        return this;
    }

}
