/*
 * Lets the user pick a PK countdown on two wheels, minutes 0 to 30 and seconds, and reports the
 * choice as a total number of seconds. The minute wheel's change listener rebuilds the seconds
 * wheel so that only whole or half minutes between 30 seconds and 30 minutes can be chosen, and
 * the seconds listener maps the wheel index back to its value. The minute and second fields hold
 * the current choice.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.dialog.BaseDialog;

import com.jzxiang.pickerview.adapters.NumericWheelAdapter;
import com.jzxiang.pickerview.wheel.WheelView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * pk时间倒计时修改
 */
public class PkTimePickerDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvOk;
    private WheelView minuteWheel;
    private WheelView secondWheel;
    private OnTimeSetListener listener;
    private NumericWheelAdapter minuteAdapter;
    Context context;

    /**
     * Current choice; the defaults match the initial wheels, both at index 0, with the seconds
     * wheel offering only 30.
     */
    private int minute = 0;
    private int second = 30;
    private SecondsAdapter secondAdapter;

    /**
     * Makes the dialog a full-width sheet anchored to the bottom, with its height wrapping the
     * content.
     */
    public PkTimePickerDialog(Context context) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams vlp = window.getAttributes();
            vlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            vlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            vlp.gravity = Gravity.BOTTOM;
            window.setAttributes(vlp);
        }
    }

    /**
     * Both buttons dismiss first; OK then passes minute * 60 + second to the listener, so 2
     * minutes and 30 seconds give 150.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == tvCancel.getId()) {
            dismiss();
        } else if (id == tvOk.getId()) {
            dismiss();
            Logger.i("当前选择时间 " + minute + "分钟" + second + "秒", 0);
            if (listener != null) {
                listener.onTimeSet((minute * 60) + second);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside do not close the picker; only the two buttons do.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_pk_pick_time);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        minuteWheel = findViewById(R.id.wv_minute);
        secondWheel = findViewById(R.id.wv_second);

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        com.jzxiang.pickerview.config.PickerConfig minuteWheelCondig = new com.jzxiang.pickerview.config.PickerConfig();
        minuteWheelCondig.mWheelTVNormalColor = getContext().getResources().getColor(R.color.color_999999);
        minuteWheelCondig.mWheelTVSelectorColor = getContext().getResources().getColor(R.color.black);
        minuteWheelCondig.mWheelTVSize = 16;
        minuteWheelCondig.cyclic = true;
        minuteWheelCondig.mThemeColor = getContext().getResources().getColor(R.color.color_FFFFFF);
        // Values 0 to 30 shown with two digits; because the range starts at 0, the wheel index
        // equals the minute value, which the change listener relies on.
        minuteAdapter = new NumericWheelAdapter(getContext(), 0, 30, "%02d", getContext().getString(R.string.minute));
        minuteAdapter.setConfig(minuteWheelCondig);
        minuteWheel.setConfig(minuteWheelCondig);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(minute, false);
        minuteWheel.setCyclic(minuteWheelCondig.cyclic);
        // Keeps the total between 30 seconds and 30 minutes: minute 0 allows only 30 s, minute 30
        // only 0 s, and any other minute 0 or 30 s. The seconds wheel goes back to index 0 and
        // second is set to match, since the old index may not exist in the new list.
        minuteWheel.addChangingListener((wheelView, oldValue, newValue) -> {
            minute = newValue;
            if (minute == 0) {
                secondAdapter.setItems(Collections.singletonList(30));
                secondWheel.setCurrentItem(0, false);
                second = 30;
            } else if (minute == 30) {
                secondAdapter.setItems(Collections.singletonList(0));
                secondWheel.setCurrentItem(0, false);
                second = 0;
            } else {
                secondAdapter.setItems(Arrays.asList(0, 30));
                secondWheel.setCurrentItem(0, false);
                second = 0;
            }
        });

        com.jzxiang.pickerview.config.PickerConfig secondsWheelCondig = new com.jzxiang.pickerview.config.PickerConfig();
        secondsWheelCondig.mWheelTVNormalColor = getContext().getResources().getColor(R.color.color_999999);
        secondsWheelCondig.mWheelTVSelectorColor = getContext().getResources().getColor(R.color.black);
        secondsWheelCondig.mWheelTVSize = 16;
        secondsWheelCondig.cyclic = false;
        secondsWheelCondig.mThemeColor = getContext().getResources().getColor(R.color.color_FFFFFF);
        secondAdapter = new SecondsAdapter(getContext());
        secondAdapter.setItems(Collections.singletonList(30));
        secondAdapter.setConfig(secondsWheelCondig);
        secondWheel.setConfig(secondsWheelCondig);
        secondWheel.setViewAdapter(secondAdapter);
        secondWheel.setCurrentItem(0, false);
        secondWheel.setCyclic(false);
        secondWheel.addChangingListener((wheelView, oldValue, newValue) -> {
            // newValue is an index into the current items, so it is turned into the seconds value;
            // index 1 in [0, 30] gives 30.
            second = secondAdapter.items.get(newValue);
        });
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSetListener {
        /**
         * Receives minute * 60 + second from the OK button.
         */
        void onTimeSet(long millseconds);
    }

    /**
     * Wheel adapter over a replaceable list of second values, each shown as two digits followed by
     * the localized second unit.
     */
    private class SecondsAdapter extends com.jzxiang.pickerview.adapters.AbstractWheelTextAdapter {
        List<Integer> items = new ArrayList<>();

        protected SecondsAdapter(Context context) {
            super(context);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return String.format("%02d", items.get(index)) + PkTimePickerDialog.this.getContext().getString(R.string.second);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        /**
         * Replaces the list by reference and fires both the change and the invalidation event so
         * the wheel redraws with the new item count.
         */
        public void setItems(List<Integer> newItems) {
            items = newItems;
            notifyDataChangedEvent();
            notifyDataInvalidatedEvent();
        }
    }

}
