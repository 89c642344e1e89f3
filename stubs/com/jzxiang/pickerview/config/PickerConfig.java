/*
 * Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), written from its callers: the
 * look of the wheels and the settings of a TimePickerDialog.
 */
package com.jzxiang.pickerview.config;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

/**
 * Public fields, set directly by callers and by TimePickerDialog.Builder.
 */
public class PickerConfig {

    /** Color of the title bar and of the wheel's selection lines. */
    public int mThemeColor = 0xFFE60012;
    public int mWheelTVNormalColor = 0xFF999999;
    public int mWheelTVSelectorColor = 0xFF404040;
    /** Item text size in sp. */
    public int mWheelTVSize = 12;
    public boolean cyclic;

    public Type mType = Type.YEAR_MONTH_DAY;
    public String mTitleString = "";
    public OnDateSetListener mCallBack;
    public long mMinMillseconds;
    public long mMaxMillseconds;
    public long mCurrentMillseconds;
}
