/*
 * Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), written from its callers: the
 * items of a WheelView.
 */
package com.jzxiang.pickerview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the wheel its item count and one view per item.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
