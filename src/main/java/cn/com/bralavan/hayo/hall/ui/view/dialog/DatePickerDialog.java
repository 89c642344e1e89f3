/*
 * Wraps the platform date picker in a DialogFragment that is configured through DatePickerBuilder.
 * build() hands the builder to the fragment and copies the title, currentMillis and weekMode into
 * its arguments. onCreateDialog uses the builder directly, or rebuilds it from those arguments
 * after a recreation leaves it null. The picked date goes to the DatePickerListener set through
 * setDatePickerListener or, failing that, to the hosting activity.
 */
package cn.com.bralavan.hayo.hall.ui.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.jzxiang.pickerview.data.Type;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day. In week mode the picked day stands for its week (Monday to Sunday): the listener gets
 * the Monday's time and both bounds as yyyy-MM-dd; otherwise the day's time and empty bounds.
 */
public class DatePickerDialog extends DialogFragment {
    /**
     * Set by build(). After the fragment is recreated it is null, and only the three values kept
     * in the arguments survive.
     */
    private DatePickerBuilder builder;
    /**
     * Not saved in the arguments. After recreation it becomes the activity, if the activity
     * implements the interface; otherwise it stays null and picks are dropped.
     */
    private DatePickerListener listener;

    public interface DatePickerListener {
        void onDatePicked(long millis, String startDate, String endDate);
    }

    public void setDatePickerListener(DatePickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (builder == null) {
            builder = new DatePickerBuilder();
            Bundle args = getArguments();
            if (args != null) {
                builder.title = args.getString("title");
                // Falls back to the builder's default, which is the time the builder was created.
                builder.currentMillis = args.getLong("currentMillis", builder.currentMillis);
                builder.weekMode = args.getBoolean("weekMode");
            }
            if (listener == null && getActivity() instanceof DatePickerListener) {
                listener = (DatePickerListener) getActivity();
            }
        }
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(builder.currentMillis);
        // The picker opens on the year, month and day of currentMillis.
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Starts from currentMillis so the hour and minute are kept and only the date changes.
            picked.setTimeInMillis(builder.currentMillis);
            // The picker and Calendar both count months from 0, so the month goes in unchanged.
            picked.set(year, month, day);
            if (listener != null) {
                if (builder.weekMode) {
                    // Sunday (1) belongs to the week that began six days before.
                    int dayOfWeek = picked.get(Calendar.DAY_OF_WEEK);
                    // Any other day moves back to Monday. For example, Wednesday is 4, so it moves
                    // by 2 - 4 = -2 days.
                    picked.add(Calendar.DAY_OF_MONTH, dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    long monday = picked.getTimeInMillis();
                    // The end bound is six days of 86400000 ms after Monday, so the two bounds are
                    // the Monday and Sunday of the same week.
                    listener.onDatePicked(monday, format.format(monday), format.format(monday + 6 * 86400000L));
                } else {
                    listener.onDatePicked(picked.getTimeInMillis(), "", "");
                }
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        if (!TextUtils.isEmpty(builder.title)) {
            dialog.setTitle(builder.title);
        }
        return dialog;
    }

    /**
     * The picker's settings; the colours and the wheel type are kept for the look of the picker.
     */
    public static class DatePickerBuilder {
        private Type type = Type.YEAR_MONTH_DAY;
        private String title;
        private int lineColor;
        private int textNormalColor;
        private int textSelectedColor;
        private long currentMillis = System.currentTimeMillis();
        private boolean weekMode;

        public void setType(Type type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLineColor(int lineColor) {
            this.lineColor = lineColor;
        }

        public void setTextNormalColor(int textNormalColor) {
            this.textNormalColor = textNormalColor;
        }

        public void setTextSelectedColor(int textSelectedColor) {
            this.textSelectedColor = textSelectedColor;
        }

        public void setCurrentMillis(long currentMillis) {
            this.currentMillis = currentMillis;
        }

        public void setWeekMode(boolean weekMode) {
            this.weekMode = weekMode;
        }

        public DatePickerDialog build() {
            DatePickerDialog dialog = new DatePickerDialog();
            // The builder is shared, not copied, so setters called afterwards still affect a
            // dialog that has not been recreated.
            dialog.builder = this;
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putLong("currentMillis", currentMillis);
            args.putBoolean("weekMode", weekMode);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
