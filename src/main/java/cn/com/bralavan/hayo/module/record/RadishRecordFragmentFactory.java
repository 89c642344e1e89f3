package cn.com.bralavan.hayo.module.record;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Makes the radish record list of one type (1 or 2, the income and expense tabs of the record screen).
 */
public final class RadishRecordFragmentFactory {

    private RadishRecordFragmentFactory() {
    }

    public static Fragment create(byte type) {
        Bundle args = new Bundle();
        args.putByte(RadishRecordFragment.KEY_TYPE, type);
        RadishRecordFragment fragment = new RadishRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
