/*
 * Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), written from its callers.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * Receives the picked time, in epoch milliseconds, when the user confirms.
 */
public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
