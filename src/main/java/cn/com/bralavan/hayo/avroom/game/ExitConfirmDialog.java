/*
 * Shows a two-choice exit prompt from the dialog_game_exit layout. In init, which reads the
 * binding inherited from BaseBindingDialog, the continue text gets a CancelClickListener that only
 * closes the dialog. The exit text gets a ConfirmClickListener that runs the caller's
 * ExitConfirmCallback and then closes it.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.content.Context;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.treasurebox.BaseBindingDialog;
import cn.com.bralavan.hayo.databinding.TextPairBinding;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;

@ActivityLayout(R.layout.dialog_game_exit)
public class ExitConfirmDialog extends BaseBindingDialog<TextPairBinding> {

    /**
     * Read directly by ConfirmClickListener; when null, tapping exit does nothing.
     */
    ExitConfirmCallback callback;
    private Context context;

    public ExitConfirmDialog(Context context, ExitConfirmCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void init() {
        binding.continueText.setOnClickListener(new CancelClickListener(this));
        binding.exitText.setOnClickListener(new ConfirmClickListener(this));
    }

    public interface ExitConfirmCallback {
        void onOk();
    }
}
