/*
 * Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), written from its callers: a
 * bottom dialog with year, month (and day) wheels that reports the picked date.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.adapters.NumericWheelAdapter;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.wheel.WheelView;

import java.util.Calendar;

/**
 * The range runs from January 1 twenty years back to December 31 twenty years ahead unless the
 * builder sets it; the wheels start at the current time. "Sure" reports the start of the picked
 * day (or of the month's first day) in epoch milliseconds, kept inside the range.
 */
public class TimePickerDialog extends DialogFragment {

    private PickerConfig config = new PickerConfig();
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private int minYear;

    private static TimePickerDialog newInstance(PickerConfig config) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.config = config;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(getContext());
        toolbar.setBackgroundColor(config.mThemeColor);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("Cancel");
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(config.mTitleString);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText("Sure");
        sure.setOnClickListener(v -> {
            if (config.mCallBack != null) {
                config.mCallBack.onDateSet(this, getCurrentMillSeconds());
            }
            dismiss();
        });
        toolbar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        toolbar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        toolbar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(toolbar);

        LinearLayout wheels = new LinearLayout(getContext());
        Calendar min = calendar(config.mMinMillseconds);
        Calendar max = calendar(config.mMaxMillseconds);
        Calendar current = calendar(Math.max(config.mMinMillseconds, Math.min(config.mMaxMillseconds, config.mCurrentMillseconds)));
        minYear = min.get(Calendar.YEAR);

        yearWheel = wheel(minYear, max.get(Calendar.YEAR), "%04d", current.get(Calendar.YEAR) - minYear);
        monthWheel = wheel(1, 12, "%02d", current.get(Calendar.MONTH));
        wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // This stub builds only year, month and day wheels. The library's dialog also has hour and
        // minute wheels for its other types.
        if (config.mType == Type.YEAR_MONTH_DAY) {
            dayWheel = wheel(1, daysInMonth(), "%02d", current.get(Calendar.DAY_OF_MONTH) - 1);
            wheels.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // The day wheel follows the length of the picked month.
            yearWheel.addChangingListener((wheel, oldValue, newValue) -> updateDays());
            monthWheel.addChangingListener((wheel, oldValue, newValue) -> updateDays());
        }
        root.addView(wheels);
        return root;
    }

    private TextView barText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private WheelView wheel(int from, int to, String format, int currentIndex) {
        NumericWheelAdapter adapter = new NumericWheelAdapter(getContext(), from, to, format, null);
        adapter.setConfig(config);
        WheelView wheel = new WheelView(getContext());
        wheel.setConfig(config);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(config.cyclic);
        wheel.setCurrentItem(currentIndex, false);
        return wheel;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(minYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void updateDays() {
        int day = dayWheel.getCurrentItem();
        int days = daysInMonth();
        NumericWheelAdapter adapter = new NumericWheelAdapter(getContext(), 1, days, "%02d", null);
        adapter.setConfig(config);
        dayWheel.setViewAdapter(adapter);
        dayWheel.setCurrentItem(Math.min(day, days - 1), false);
    }

    /** The picked date at midnight, kept inside the configured range. */
    public long getCurrentMillSeconds() {
        if (yearWheel == null) {
            return config.mCurrentMillseconds;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int day = dayWheel == null ? 1 : dayWheel.getCurrentItem() + 1;
        calendar.set(minYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), day);
        long millis = calendar.getTimeInMillis();
        return Math.max(config.mMinMillseconds, Math.min(config.mMaxMillseconds, millis));
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Collects the settings of one dialog. */
    public static class Builder {
        private final PickerConfig config = new PickerConfig();

        public Builder() {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            config.mCurrentMillseconds = calendar.getTimeInMillis();
            calendar.clear();
            calendar.set(year - 20, Calendar.JANUARY, 1);
            config.mMinMillseconds = calendar.getTimeInMillis();
            calendar.set(year + 20, Calendar.DECEMBER, 31, 23, 59, 59);
            config.mMaxMillseconds = calendar.getTimeInMillis();
        }

        public Builder setType(Type type) {
            config.mType = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            config.mTitleString = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            config.mThemeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            config.mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            config.mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            config.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return newInstance(config);
        }
    }
}
