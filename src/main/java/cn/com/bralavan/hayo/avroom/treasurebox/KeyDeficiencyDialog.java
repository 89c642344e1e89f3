/*
 * Prompt shown when the user lacks keys, offering to buy exactly the number of keys passed to the
 * constructor. The message joins two strings and colours the count inside the second one. The buy
 * button sends that fixed count to the box model. On success the dialog dismisses and passes the
 * result to the callback, and a pending request is disposed when the dialog leaves its window.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.databinding.KeyDeficiencyBinding;

import com.dratavan.xchat_android_core.room.box.BoxModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@ActivityLayout(R.layout.dialog_key_deficiency)
public class KeyDeficiencyDialog extends BaseBindingDialog<KeyDeficiencyBinding> implements View.OnClickListener {

    /**
     * The number of keys both shown in the message and bought; it cannot be edited in this dialog.
     */
    private int count;

    private KeyInfoCallback buyListener;
    private volatile Disposable purchaseDisposable;

    public KeyDeficiencyDialog(Context context, int count) {
        super(context, R.style.MyAlertDialogStyle);
        this.count = count;
    }

    @Override
    protected void init() {
        binding.setClickListener(this);
        String prefix = BasicConfig.INSTANCE.getString(R.string.remaining_hammer_is_not_enough1);
        // The count is passed to the second string as text, so the highlight length below matches
        // its digit count.
        String suffix = BasicConfig.INSTANCE.getString(R.string.remaining_hammer_is_not_enough2, String.valueOf(count));
        // Highlight the count that follows the prefix
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix + suffix);
        // The highlight runs from the end of the prefix for as many characters as the count has
        // digits; a count of 12 colours 2 characters. This lines up only if the second string's
        // text begins with the count.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.roomTextNick)),
                prefix.length(), prefix.length() + String.valueOf(count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvMessage.setText(builder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_close:
                dismiss();
                break;
            case R.id.stv_buy:
                // The full count is bought in one request, with no amount check before sending.
                purchaseDisposable = BoxModel.get().
                        buyKey(count)
                        .doOnError((Consumer<Throwable>) throwable -> ToastUtil.show(BasicConfig.INSTANCE.getAppContext(), throwable.getMessage()))
                        .subscribe(keyInfo -> {
                            dismiss();
                            if (buyListener != null) {
                                buyListener.accept(keyInfo);
                            }
                        }, throwable -> {
                            // Already shown by doOnError above.
                        });

                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing on detach keeps the success callback from running after the dialog has left
        // its window.
        if (purchaseDisposable != null && !purchaseDisposable.isDisposed()) {
            purchaseDisposable.dispose();
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that builds the dialog.
     */
    public KeyDeficiencyDialog setOnBuyListener(KeyInfoCallback onBuyListnener) {
        this.buyListener = onBuyListnener;
        return this;
    }
}
