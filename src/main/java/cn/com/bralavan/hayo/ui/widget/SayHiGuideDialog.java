package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.dialog.BaseDialog;

import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

/**
 * One-time guide shown over the chat after the first "say hi" of voice matching; a tap anywhere
 * closes it. Once shown, the "hideSayHiGuide" preference keeps it from coming back.
 */
public class SayHiGuideDialog extends BaseDialog {

    public static final String PREF_HIDE = "hideSayHiGuide";

    public SayHiGuideDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static void show(Context context) {
        new SayHiGuideDialog(context).show();
        SharedPreferenceUtils.put(PREF_HIDE, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_say_hi);
        setCanceledOnTouchOutside(true);
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setOnClickListener(v -> dismiss());
        }
    }
}
