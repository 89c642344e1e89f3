/*
 * Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), written from its callers.
 */
package com.jzxiang.pickerview.wheel;

/**
 * Called when a wheel's current item changes.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
