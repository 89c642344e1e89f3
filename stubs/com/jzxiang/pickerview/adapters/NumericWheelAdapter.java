/*
 * Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), written from its callers: the
 * numbers minValue to maxValue, formatted, each followed by a unit label.
 */
package com.jzxiang.pickerview.adapters;

import android.content.Context;

/**
 * Item i is minValue + i.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private final String unit;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String unit) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.unit = unit;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return unit == null ? text : text + unit;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
