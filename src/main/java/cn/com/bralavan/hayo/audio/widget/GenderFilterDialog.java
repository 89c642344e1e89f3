/*
 * Full-screen dialog where the user picks a gender filter, which it reports through
 * OnGenderSelectedListener. The caller passes the current filter as a code: 1 for male, 2 for
 * female, anything else for all. onCreate inflates the layout, checks the matching radio button,
 * stretches the window over the screen and wires the confirm button. Confirm turns the checked
 * button back into the same codes before dismissing. Tapping the mask dismisses without reporting
 * anything.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

/**
 * Functions: 性别筛选弹窗
 */
public class GenderFilterDialog extends AppCompatDialog {
    private int initialGender;
    private RadioGroup genderGroup;
    private TextView confirmButton;
    private OnGenderSelectedListener listener;

    public GenderFilterDialog(@NonNull Context context, int initialGender, OnGenderSelectedListener listener) {
        super(context);
        this.initialGender = initialGender;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup decorView = (ViewGroup) View.inflate(getContext(), R.layout.layout_voice_bottle_filter_gender_bottom_dialog, null);
        RadioButton female = decorView.findViewById(R.id.rb_voice_filter_gender_female);
        RadioButton male = decorView.findViewById(R.id.rb_voice_filter_gender_male);
        RadioButton all = decorView.findViewById(R.id.rb_voice_filter_gender_all);
        genderGroup = decorView.findViewById(R.id.rg_voice_filter_gender);
        confirmButton = decorView.findViewById(R.id.btn_confirm);
        decorView.findViewById(R.id.mask).setOnClickListener(new DismissClickListener(this));

        // Exactly one button is checked. 1 checks male, 2 checks female, and any other value, such
        // as 0 or -1, checks all.
        if (initialGender == 1) {
            female.setChecked(false);
            male.setChecked(true);
            all.setChecked(false);
        } else if (initialGender == 2) {
            female.setChecked(true);
            male.setChecked(false);
            all.setChecked(false);
        } else {
            female.setChecked(false);
            male.setChecked(false);
            all.setChecked(true);
        }
        // The window exists only after setContentView, so the window attributes are adjusted from
        // here on. If the window or the WindowManager is missing, onCreate stops here and the
        // dialog keeps its default size.
        setContentView(decorView);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT on both axes lets the layout, including its mask, cover the whole screen.
        // The transparent background set below replaces the default dialog background.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);
        window.setBackgroundDrawableResource(R.color.transparent);
        // Back presses and outside touches do not cancel the dialog, so it closes through the mask
        // listener or the confirm button.
        setCancelable(false);
        setupListeners();
    }

    // 绑定事件
    private void setupListeners() {
        // Reads the checked button at click time and reports female as 2, male as 1 and all as 0.
        // If no button is checked, nothing is reported. The dialog is dismissed either way.
        confirmButton.setOnClickListener(view -> {
            if (listener != null) {
                if (genderGroup.getCheckedRadioButtonId() == R.id.rb_voice_filter_gender_female) {
                    listener.onGenderSelected(2);
                } else if (genderGroup.getCheckedRadioButtonId() == R.id.rb_voice_filter_gender_male) {
                    listener.onGenderSelected(1);
                } else if (genderGroup.getCheckedRadioButtonId() == R.id.rb_voice_filter_gender_all) {
                    listener.onGenderSelected(0);
                }
            }
            dismiss();
        });
    }

    public interface OnGenderSelectedListener {
        /**
         * 选择性别
         *
         * @param gender 1：男 2：女 0：全部
         */
        void onGenderSelected(int gender);
    }
}
