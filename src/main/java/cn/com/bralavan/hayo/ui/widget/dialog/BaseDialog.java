/*
 * AppCompatDialog base for this package's dialogs; it adds a short toast helper that uses the
 * dialog's own context.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.Toast;

public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
