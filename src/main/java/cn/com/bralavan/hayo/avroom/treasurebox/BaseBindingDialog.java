/*
 * Base dialog that inflates its layout from the subclass's @ActivityLayout annotation, binds it
 * with data binding, and then calls the subclass's init(). The binding is assigned before init()
 * runs, so subclasses can use it there. Each time the dialog starts, its window is made
 * transparent and centred, dimmed to half, and sized to the dialog width from ScreenUtil with a
 * wrap-content height.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

public abstract class BaseBindingDialog<T extends ViewDataBinding> extends AppCompatDialog {

    /**
     * Null until onCreate has run, so it must not be touched from the constructor.
     */
    protected T binding;
    /**
     * Holds the context passed to the constructor, which subclasses use for resources.
     */
    public Context context;
    private int width;
    private int height;

    public BaseBindingDialog(Context context) {
        this(context, R.style.dialog);
    }

    public BaseBindingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Width and height are captured once here and reapplied in onStart on every show.
        this.width = ScreenUtil.getDialogWidth();
        this.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Called once from onCreate after the binding exists; subclasses wire listeners and initial
     * text here.
     */
    protected abstract void init();

    /**
     * Any exception thrown by dismiss() is printed and swallowed instead of reaching the caller.
     */
    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as dismissSafely, but for show().
     */
    public void showSafely() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout comes from the subclass's @ActivityLayout annotation
        ActivityLayout activityLayout = getClass().getAnnotation(ActivityLayout.class);
        // Subclasses must carry @ActivityLayout: getAnnotation returns null without it, and
        // value() would then throw.
        View view = LayoutInflater.from(getContext()).inflate(activityLayout.value(), null);
        setContentView(view.getRootView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // bind() attaches the binding to the view that was already inflated, instead of inflating
        // a second copy.
        this.binding = DataBindingUtil.bind(view);
        this.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background and rounded shape
            // show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = this.width;
            params.height = this.height;
            params.dimAmount = 0.5F;
            params.gravity = Gravity.CENTER;
            params.x = 0;
            params.y = 0;
            window.setAttributes(params);
        }
    }
}
