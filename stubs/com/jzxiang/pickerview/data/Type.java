/*
 * Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), written from its callers.
 */
package com.jzxiang.pickerview.data;

/**
 * Which wheels the dialog shows.
 */
public enum Type {
    YEAR_MONTH_DAY,
    YEAR_MONTH
}
