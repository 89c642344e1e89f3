/*
 * Receives download callbacks from UpgradeModel and mirrors them into the owning UpgradeDialog's
 * progressBar and progressText on a 0 to 100 scale. Each update formats the percentage into the
 * downloading tips string and colors part of that text with the app color.
 */
package app.upgrade;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import cn.com.bralavan.hayo.R;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.upgrade.model.UpgradeModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.io.File;

class UpgradeDownloadListener implements UpgradeModel.DownLoadListener {

    /**
     * Only startDownload creates this listener, after the dialog's views exist, so the callbacks
     * can write to the progress views.
     */
    final UpgradeDialog dialog;

    UpgradeDownloadListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        dialog.progressBar.setMax(100);
        dialog.progressBar.setProgress(0);

        String percent = "0%";
        String tips = String.format(dialog.getString(R.string.tips_downloading_percent), percent);
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        // The span runs from index 5 up to, but not including, the last character. For example, a
        // 12-character tips string colors indices 5 through 10. The string must be at least 6
        // characters long, or setSpan rejects the range.
        builder.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(dialog.getContext(), R.color.appColor)),
                5, tips.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.progressText.setText(builder);
    }

    @Override
    public void onComplete(File result) {
        // The bar is set to full on completion regardless of the last progress value reported.
        dialog.progressBar.setProgress(100);
        String percent = "100%";
        String tips = String.format(dialog.getString(R.string.tips_downloading_percent), percent);
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        builder.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(dialog.getContext(), R.color.appColor)),
                5, tips.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onError(String msg) {
        // The error message is shown as a toast, and the progress views keep their last state.
        ToastUtil.showToast(msg);
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        Logger.e("thread  " + Thread.currentThread().getName());
        // Float division keeps fractions that integer division would lose. For example, 512 of
        // 2048 bytes gives 0.25, which scales to 25. The int cast truncates, so 0.999 shows 99. A
        // totalBytes of 0 yields NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
        float raw = (float) currentBytes / totalBytes;
        int progress = (int) (raw * 100.0F);
        dialog.progressBar.setProgress(progress);

        String percent = progress + "%";
        String tips = String.format(dialog.getString(R.string.tips_downloading_percent), percent);
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        builder.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(dialog.getContext(), R.color.appColor)),
                5, tips.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.progressText.setText(builder);
    }
}
