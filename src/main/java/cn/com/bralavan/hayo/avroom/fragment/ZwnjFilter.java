/*
 * Input filter that passes typed or pasted text through RegexUtil.replaceAllZWNJ and puts the
 * result in its place when it differs.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.text.InputFilter;
import android.text.Spanned;

import com.netease.nim.uikit.common.util.RegexUtil;

class ZwnjFilter implements InputFilter {
    final AvRoomGameFragment roomFragment;

    ZwnjFilter(AvRoomGameFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = RegexUtil.replaceAllZWNJ(String.valueOf(source));
        // Returning null tells Android to keep the input as typed; a changed string replaces it,
        // and any spans on the original input are lost.
        if (result.equals(String.valueOf(source))) {
            return null;
        }
        return result;
    }
}
