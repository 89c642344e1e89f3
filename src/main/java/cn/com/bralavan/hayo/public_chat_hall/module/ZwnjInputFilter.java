/*
 * Input filter that passes typed or pasted text through RegexUtil.replaceAllZWNJ before it reaches
 * the field.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

import android.text.InputFilter;
import android.text.Spanned;

import com.netease.nim.uikit.common.util.RegexUtil;

class ZwnjInputFilter implements InputFilter {
    final MessageListModule hall;

    ZwnjInputFilter(MessageListModule hall) {
        this.hall = hall;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        String dest = String.valueOf(source);
        String output = RegexUtil.replaceAllZWNJ(dest);
        // Returning null tells Android to keep the input as is. Otherwise the cleaned string
        // replaces the inserted text.
        if (output.equals(dest))
            return null;
        else
            return output;

    }
}
