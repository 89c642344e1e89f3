/*
 * Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), written from its callers: a
 * wheel adapter whose items are texts.
 */
package com.jzxiang.pickerview.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jzxiang.pickerview.config.PickerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses name the count and the text of each item; this makes the TextViews and tells the
 * wheels when the items change.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected PickerConfig mPickerConfig;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    public void setConfig(PickerConfig config) {
        this.mPickerConfig = config;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setMaxLines(1);
        if (mPickerConfig != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerConfig.mWheelTVSize);
            view.setTextColor(mPickerConfig.mWheelTVNormalColor);
        }
        CharSequence text = getItemText(index);
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /** The items changed: wheels redraw them. */
    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }

    /** The items were replaced: wheels drop what they hold of the old ones. */
    protected void notifyDataInvalidatedEvent() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onInvalidated();
        }
    }
}
